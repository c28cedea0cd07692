/*
 * Maps Android layout resource ids to data-binding objects for a fixed set of tagged layouts, and
 * maps binding-variable ids and root-view tags back to names and layout ids. A layout resource id
 * is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then
 * splits those numbers into two ranges and hands each range to one of two creation methods, which
 * check the root view's tag and construct the matching binding class around the inflated view.
 * getLayoutId runs the reverse path, from a tag string to a layout resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString reads variable names from InnerBrLookup. All tables
 * are static and filled in static initializers; the methods shown only read them, so every
 * instance shares the same data.
 */
package com.galsavik.jiogamestv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.CardItemBindingImpl;
import app.databinding.CardItemBindingImpl2;
import databinding.CardLayoutScreenshotBinding;
import app.databinding.CardOnlyBindingImpl;
import databinding.CardSelectProfileBinding;
import databinding.CategoryCardLayoutBinding;
import app.databinding.ConfirmDialogBindingImpl;
import app.databinding.ControllerSelectionScreenBinding;
import app.databinding.DialogButtonsBindingImpl;
import app.databinding.DialogConfirmImpl;
import app.databinding.EarnCoinsFragmentBindingImpl;
import app.databinding.EarnDailyBonusBindingImpl;
import app.databinding.EditProfileBindingImpl;
import app.databinding.ExitDialogBindingImpl;
import app.databinding.FilterBinding;
import app.databinding.FragmentAllGamesBinding;
import databinding.FragmentCloudGamesListBinding;
import databinding.FragmentEarlyAccessProfileUpdateBinding;
import app.databinding.FragmentFavouriteImpl;
import databinding.FragmentForgetPasswordBinding;
import app.databinding.FragmentNavHostImpl;
import app.databinding.FragmentNotificationImpl;
import app.databinding.FragmentSearchKeyboardImpl;
import app.databinding.FragmentUserTournamentsBinding;
import app.databinding.GameCardBindingImpl;
import app.databinding.GameCardBindingImpl2;
import app.databinding.GameCardDetailBindingImpl;
import app.databinding.GameCardLayoutBindingImpl;
import app.databinding.GameCardOuterBindingImpl;
import app.databinding.GameDetailBinding2;
import app.databinding.GameDetailBindingImpl;
import app.databinding.GameDetailBindingImpl2;
import app.databinding.GameDetailsBindingImpl;
import app.databinding.GameDetailsViewPagerItemBinding;
import app.databinding.GameExitConfirmationBindingImpl;
import app.databinding.GameItemBinding;
import app.databinding.GameItemBinding3;
import app.databinding.GameItemBindingImpl;
import app.databinding.GameItemBindingImpl2;
import app.databinding.GameSelectionBindingImpl;
import app.databinding.GameTypeItemBindingImpl;
import app.databinding.GameTypeItemBindingImpl2;
import app.databinding.GamesListBindingImpl;
import app.databinding.GenderSelectBindingImpl;
import app.databinding.GenderSelectionBindingImpl;
import app.databinding.HomeCardSliderViewTypeNineBinding;
import app.databinding.HomeFragmentBindingImpl;
import databinding.HomeNowFragmentBinding;
import app.databinding.ItemGameImpl;
import app.databinding.ItemSelectableGameImpl;
import app.databinding.JoinCrownsDialogBindingImpl;
import app.databinding.JoinNoCrownsDialogBindingImpl;
import app.databinding.LeaderboardBindingImpl;
import app.databinding.LoadingBindingImpl;
import databinding.MemoryCleanLayoutBinding;
import app.databinding.MyGamesBindingImpl;
import app.databinding.MyWalletFragmentBindingImpl;
import app.databinding.MyWalletItemBinding;
import databinding.MygamesEmpViewBinding;
import app.databinding.NoInternetLayoutBindingImpl;
import app.databinding.NoNetworkBindingImpl;
import app.databinding.OtpLoginBindingImpl;
import app.databinding.OtpVerificationBindingImpl;
import app.databinding.PasswordBindingImpl;
import app.databinding.PaymentStatusBindingImpl;
import app.databinding.PhoneEntryBindingImpl;
import app.databinding.PhoneNumberBindingImpl;
import app.databinding.PicEditorBindingImpl;
import app.databinding.PlanBindingImpl;
import app.databinding.ProfileBindingImpl;
import app.databinding.ProfileDetailsBindingImpl;
import databinding.RedeemCardPresenterBinding;
import app.databinding.RedeemConfirmationBindingImpl;
import app.databinding.RedeemCouponDialogBinding;
import app.databinding.RoundedImageBindingImpl;
import app.databinding.SearchHeaderBinding;
import app.databinding.SearchItemBindingImpl;
import app.databinding.SearchKeyboardBinding;
import app.databinding.SelectedCardBindingImpl;
import app.databinding.SettingsBindingImpl;
import databinding.SliderViewPagerItemBinding;
import app.databinding.SplashLayoutBindingImpl;
import databinding.SubUpgradeConDialogBinding;
import app.databinding.SubscriptionBindingImpl;
import databinding.SubscriptionConfirmDialogBinding;
import databinding.SubscriptionDialogBinding;
import app.databinding.SubscriptionListLayoutBinding;
import databinding.SubscriptionSuccessFailDialogBinding;
import app.databinding.UpgradeBindingImpl;
import app.databinding.UploadOptionsBindingImpl;
import app.databinding.UserNameEditDialogBinding;
import app.databinding.VideoItemBindingImpl;
import app.databinding.ViewPagerBindingImpl;
import app.databinding.WebViewCardBindingImpl;

/**
 * Implements the androidx DataBinderMapper contract. The data-binding runtime passes in a layout
 * resource id and an inflated view, and gets back a ViewDataBinding or null. collectDependencies
 * names further mappers for layouts this class does not list. The class holds no instance state,
 * so one instance behaves the same as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run consecutively from 1 to 94, one per layout, ordered by layout file
   * name. Zero is never used because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as an unknown layout. The values also decide grouping: 1–50 go to
   * createFirstGroupBinding and 51–94 go to createSecondGroupBinding, so renumbering a constant
   * can move it out of the method that holds its case.
   */
  private static final int LAYOUT_ACTIVITYCLOUDGAMEPLAY = 1;

  private static final int LAYOUT_ACTIVITYJIOGAMESNOWEARLYACCESS = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYOTPLOGINSCREEN = 4;

  private static final int LAYOUT_ARENAHOMELAYOUT = 5;

  private static final int LAYOUT_BANNERADSVIEWPAGERITEM = 6;

  private static final int LAYOUT_CARDACTIVITYLAYOUTSCREENSHOT = 7;

  private static final int LAYOUT_CARDLAYOUTNEW = 8;

  private static final int LAYOUT_CARDLAYOUTSCREENSHOT = 9;

  private static final int LAYOUT_CARDLAYOUTSEARCH = 10;

  private static final int LAYOUT_CARDSELECTPROFILE = 11;

  private static final int LAYOUT_CATEGORYCARDLAYOUT = 12;

  private static final int LAYOUT_CONFIRMATIONDIALOG = 13;

  private static final int LAYOUT_CONTROLLERSELECTIONSCREEN = 14;

  private static final int LAYOUT_DETAILLAYOUT = 15;

  private static final int LAYOUT_DETAILMAINLAYOUT = 16;

  private static final int LAYOUT_DETAILMAINLAYOUTEST = 17;

  private static final int LAYOUT_DETAILSRECOMMENDATION = 18;

  private static final int LAYOUT_DIALOGTVLEADERBOARD = 19;

  private static final int LAYOUT_EARNCOINSFRAGMENT = 20;

  private static final int LAYOUT_EARNDAILYBONUS = 21;

  private static final int LAYOUT_EDITPROFILE = 22;

  private static final int LAYOUT_EXITDIALOGLAYOUT = 23;

  private static final int LAYOUT_FAVITEMLAYOUT = 24;

  private static final int LAYOUT_FAVITEMRECENTLYPLAYED = 25;

  private static final int LAYOUT_FRAGMENTADDPICTURE = 26;

  private static final int LAYOUT_FRAGMENTALLGAMES = 27;

  private static final int LAYOUT_FRAGMENTCLOUDGAMESLIST = 28;

  private static final int LAYOUT_FRAGMENTEARLYACCESSPROFILEUPDATE = 29;

  private static final int LAYOUT_FRAGMENTEMAILLOGIN = 30;

  private static final int LAYOUT_FRAGMENTFAVOURITE = 31;

  private static final int LAYOUT_FRAGMENTFORGETPASSWORD = 32;

  private static final int LAYOUT_FRAGMENTGENDER = 33;

  private static final int LAYOUT_FRAGMENTGETOTP = 34;

  private static final int LAYOUT_FRAGMENTJIOGAMESNOWERALYACCESSGENDERSELECT = 35;

  private static final int LAYOUT_FRAGMENTMANAGEGAMES = 36;

  private static final int LAYOUT_FRAGMENTOTPLANDING = 37;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 38;

  private static final int LAYOUT_FRAGMENTSCANQRCODE = 39;

  private static final int LAYOUT_FRAGMENTUSERTOURNAMENTS = 40;

  private static final int LAYOUT_FRAGMENTVERIFYOTP = 41;

  private static final int LAYOUT_GAMEDETAILSVIEWPAGERITEM = 42;

  private static final int LAYOUT_GAMEEXITCONFIRMATION = 43;

  private static final int LAYOUT_HOMECARDITEMVIEWTYPEFIVE = 44;

  private static final int LAYOUT_HOMECARDITEMVIEWTYPEFOUR = 45;

  private static final int LAYOUT_HOMECARDITEMVIEWTYPEONE = 46;

  private static final int LAYOUT_HOMECARDITEMVIEWTYPERECOMM = 47;

  private static final int LAYOUT_HOMECARDITEMVIEWTYPETHREE = 48;

  private static final int LAYOUT_HOMECARDITEMVIEWTYPETWO = 49;

  /**
   * 50 is the last number of the first range, because (50 - 1) / 50 = 0, so this layout's case
   * belongs in createFirstGroupBinding.
   */
  private static final int LAYOUT_HOMECARDITEMVIEWTYPEZERO = 50;

  /**
   * 51 is the first number of the second range, because (51 - 1) / 50 = 1, so this layout and
   * every later one are built in createSecondGroupBinding.
   */
  private static final int LAYOUT_HOMECARDSLIDERVIEWTYPEEIGHT = 51;

  private static final int LAYOUT_HOMECARDSLIDERVIEWTYPEELEVEN = 52;

  private static final int LAYOUT_HOMECARDSLIDERVIEWTYPENINE = 53;

  private static final int LAYOUT_HOMEFRAGMENT = 54;

  private static final int LAYOUT_HOMENOWFRAGMENT = 55;

  private static final int LAYOUT_HOMESLIDERITEMVIEWTYPEFIVE = 56;

  private static final int LAYOUT_INSTALLFAILDIALOG = 57;

  private static final int LAYOUT_JOINCROWNSDIALOG = 58;

  private static final int LAYOUT_JOINNOCROWNSDIALOG = 59;

  private static final int LAYOUT_KEYBOARDLAYOUT = 60;

  private static final int LAYOUT_LEADERBOARDLISTLAYOUT = 61;

  private static final int LAYOUT_LOADINGDIALOG = 62;

  private static final int LAYOUT_MEMORYCLEANLAYOUT = 63;

  private static final int LAYOUT_MYGAMECARDLAYOUT = 64;

  private static final int LAYOUT_MYWALLETFRAGMENT = 65;

  private static final int LAYOUT_MYWALLETITEM = 66;

  /**
   * The ordering follows the layout file names character by character. In my_wallet_item and
   * mygame_layout, the underscore after "my" sorts before the letter g, so the wallet layouts come
   * before this one and this one gets 67.
   */
  private static final int LAYOUT_MYGAMELAYOUT = 67;

  private static final int LAYOUT_MYGAMESEMPVIEW = 68;

  private static final int LAYOUT_NOINTERNETLAYOUT = 69;

  private static final int LAYOUT_NOTIFICATIONFRAGMENT = 70;

  private static final int LAYOUT_PAYMENTCARDITEM = 71;

  private static final int LAYOUT_PAYMENTINVOICELAYOUT = 72;

  private static final int LAYOUT_PAYMENTLISTLAYOUT = 73;

  private static final int LAYOUT_PROFILESCREEN = 74;

  private static final int LAYOUT_RECOMMEDEDLAYOUT = 75;

  private static final int LAYOUT_RECOMMENDEDGAME = 76;

  private static final int LAYOUT_REDEEMCARDPRESENTER = 77;

  private static final int LAYOUT_REDEEMCONFIRMATION = 78;

  private static final int LAYOUT_REDEEMCOUPONDIALOG = 79;

  private static final int LAYOUT_REDEEMTERMSANDCONDITIONS = 80;

  private static final int LAYOUT_SEARCHCARDLAYOUT = 81;

  private static final int LAYOUT_SEARCHLAYOUT = 82;

  private static final int LAYOUT_SELECTPROFILELAYOUT = 83;

  private static final int LAYOUT_SETTINGSLAYOUT = 84;

  private static final int LAYOUT_SLIDERVIEWPAGERITEM = 85;

  private static final int LAYOUT_SUBUPGRADECONDIALOG = 86;

  private static final int LAYOUT_SUBUPGRADELAYOUT = 87;

  private static final int LAYOUT_SUBSCRIPTIONBUY = 88;

  private static final int LAYOUT_SUBSCRIPTIONCONFIRMDIALOG = 89;

  private static final int LAYOUT_SUBSCRIPTIONDETAILSDIALOG = 90;

  private static final int LAYOUT_SUBSCRIPTIONDIALOG = 91;

  private static final int LAYOUT_SUBSCRIPTIONLISTLAYOUT = 92;

  private static final int LAYOUT_SUBSCRIPTIONSUCCESSFAILDIALOG = 93;

  /**
   * 94 is both the highest number and the count of layouts, so the capacities of 94 passed to the
   * two layout tables below match it. (94 - 1) / 50 = 1 keeps this last layout inside the second
   * range.
   */
  private static final int LAYOUT_USERNAMEEDITDIALOG = 94;

  /**
   * Keys are the app's R.layout resource ids and values are the local numbers above.
   * SparseIntArray keeps its keys sorted and finds them by binary search. The initial capacity of
   * 94 equals the number of put calls below, so the static block fills it without growing the
   * arrays. A resource id that is never put here reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(94);

  static {
    // Each put pairs one resource id with its local number. If two lines used the same resource
    // id, the later put would overwrite the earlier one, and one local number could no longer be
    // reached. A layout listed here also needs a case in a creation method and an entry in
    // InnerLayoutIdLookup, or it resolves in one direction only.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_game_play, LAYOUT_ACTIVITYCLOUDGAMEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jio_games_now_early_access, LAYOUT_ACTIVITYJIOGAMESNOWEARLYACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_otp_login_screen, LAYOUT_ACTIVITYOTPLOGINSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.arena_home_layout, LAYOUT_ARENAHOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_ads_view_pager_item, LAYOUT_BANNERADSVIEWPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_activity_layout_screenshot, LAYOUT_CARDACTIVITYLAYOUTSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_layout_new, LAYOUT_CARDLAYOUTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_layout_screenshot, LAYOUT_CARDLAYOUTSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_layout_search, LAYOUT_CARDLAYOUTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_select_profile, LAYOUT_CARDSELECTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_card_layout, LAYOUT_CATEGORYCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_dialog, LAYOUT_CONFIRMATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_selection_screen, LAYOUT_CONTROLLERSELECTIONSCREEN);
    // detail_layout, detail_main_layout and detail_main_layout_est are three separate layouts with
    // three separate resource ids and local numbers (15, 16 and 17). A shared prefix does not link
    // them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_layout, LAYOUT_DETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_main_layout, LAYOUT_DETAILMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_main_layout_est, LAYOUT_DETAILMAINLAYOUTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.details_recommendation, LAYOUT_DETAILSRECOMMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tv_leader_board, LAYOUT_DIALOGTVLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.earn_coins_fragment, LAYOUT_EARNCOINSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.earn_daily_bonus, LAYOUT_EARNDAILYBONUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_profile, LAYOUT_EDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exit_dialog_layout, LAYOUT_EXITDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fav_item_layout, LAYOUT_FAVITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fav_item_recentlyplayed, LAYOUT_FAVITEMRECENTLYPLAYED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_addpicture, LAYOUT_FRAGMENTADDPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_allgames, LAYOUT_FRAGMENTALLGAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_games_list, LAYOUT_FRAGMENTCLOUDGAMESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_early_access_profile_update, LAYOUT_FRAGMENTEARLYACCESSPROFILEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_login, LAYOUT_FRAGMENTEMAILLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favourite, LAYOUT_FRAGMENTFAVOURITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forget_password, LAYOUT_FRAGMENTFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gender, LAYOUT_FRAGMENTGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_get_otp, LAYOUT_FRAGMENTGETOTP);
    // Layout names are used exactly as they stand in the resources. The same spelling must appear
    // in the R.layout field here, in the tag string its case compares against, and in the
    // InnerLayoutIdLookup key, and all three must match character for character.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_jiogamesnow_eralyaccess_gender_select, LAYOUT_FRAGMENTJIOGAMESNOWERALYACCESSGENDERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_games, LAYOUT_FRAGMENTMANAGEGAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otp_landing, LAYOUT_FRAGMENTOTPLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scanqr_code, LAYOUT_FRAGMENTSCANQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_tournaments, LAYOUT_FRAGMENTUSERTOURNAMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_otp, LAYOUT_FRAGMENTVERIFYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_details_view_pager_item, LAYOUT_GAMEDETAILSVIEWPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_exit_confirmation, LAYOUT_GAMEEXITCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_card_item_view_type_five, LAYOUT_HOMECARDITEMVIEWTYPEFIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_card_item_view_type_four, LAYOUT_HOMECARDITEMVIEWTYPEFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_card_item_view_type_one, LAYOUT_HOMECARDITEMVIEWTYPEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_card_item_view_type_recomm, LAYOUT_HOMECARDITEMVIEWTYPERECOMM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_card_item_view_type_three, LAYOUT_HOMECARDITEMVIEWTYPETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_card_item_view_type_two, LAYOUT_HOMECARDITEMVIEWTYPETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_card_item_view_type_zero, LAYOUT_HOMECARDITEMVIEWTYPEZERO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_card_slider_view_type_eight, LAYOUT_HOMECARDSLIDERVIEWTYPEEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_card_slider_view_type_eleven, LAYOUT_HOMECARDSLIDERVIEWTYPEELEVEN);
    // The three home_card_slider entries (51, 52 and 53) and everything after them fall in the
    // second range, even though they sit in the middle of the home_ names alphabetically.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_card_slider_view_type_nine, LAYOUT_HOMECARDSLIDERVIEWTYPENINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_now_fragment, LAYOUT_HOMENOWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_slider_item_view_type_five, LAYOUT_HOMESLIDERITEMVIEWTYPEFIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.install_fail_dialog, LAYOUT_INSTALLFAILDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.join_crowns_dialog, LAYOUT_JOINCROWNSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.join_no_crowns_dialog, LAYOUT_JOINNOCROWNSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.keyboard_layout, LAYOUT_KEYBOARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leaderboard_list_layout, LAYOUT_LEADERBOARDLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_dialog, LAYOUT_LOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.memory_clean_layout, LAYOUT_MEMORYCLEANLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_game_card_layout, LAYOUT_MYGAMECARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_wallet_fragment, LAYOUT_MYWALLETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_wallet_item, LAYOUT_MYWALLETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mygame_layout, LAYOUT_MYGAMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mygames_emp_view, LAYOUT_MYGAMESEMPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_internet_layout, LAYOUT_NOINTERNETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_fragment, LAYOUT_NOTIFICATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_card_item, LAYOUT_PAYMENTCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_invoice_layout, LAYOUT_PAYMENTINVOICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_list_layout, LAYOUT_PAYMENTLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_screen, LAYOUT_PROFILESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommeded_layout, LAYOUT_RECOMMEDEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommended_game, LAYOUT_RECOMMENDEDGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.redeem_card_presenter, LAYOUT_REDEEMCARDPRESENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.redeem_confirmation, LAYOUT_REDEEMCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.redeem_coupon_dialog, LAYOUT_REDEEMCOUPONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.redeem_terms_and_conditions, LAYOUT_REDEEMTERMSANDCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_card_layout, LAYOUT_SEARCHCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_layout, LAYOUT_SEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_profile_layout, LAYOUT_SELECTPROFILELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_layout, LAYOUT_SETTINGSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slider_view_pager_item, LAYOUT_SLIDERVIEWPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_upgrade_con_dialog, LAYOUT_SUBUPGRADECONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_upgradelayout, LAYOUT_SUBUPGRADELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_buy, LAYOUT_SUBSCRIPTIONBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_confirm_dialog, LAYOUT_SUBSCRIPTIONCONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_details_dialog, LAYOUT_SUBSCRIPTIONDETAILSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_dialog, LAYOUT_SUBSCRIPTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_list_layout, LAYOUT_SUBSCRIPTIONLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_success_fail_dialog, LAYOUT_SUBSCRIPTIONSUCCESSFAILDIALOG);
    // Last of the 94 entries. Adding a layout takes four edits: a new constant, a put here, a put
    // in InnerLayoutIdLookup, and a case in the creation method whose range covers the new number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_name_edit_dialog, LAYOUT_USERNAMEEDITDIALOG);
  }

  /**
   * Returns the mappers of other modules so their layouts and variables can be looked up as well.
   * The list holds the androidx base-adapters mapper and the mapper of a second module package. A
   * fresh list is built on each call, so a caller that changes it does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two add calls, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.jiolivsample.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the name of a binding variable from its BR id, as stored in InnerBrLookup. For
   * example, id 28 gives "name" and id 0 gives "_all". SparseArray.get returns null for a key that
   * has no entry, so any id outside 0–43 yields null rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first read of InnerBrLookup.sKeys runs that nested class's static block. The 44 names
    // are built only the first time a name is asked for, not when this mapper loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Creates the binding for a single inflated root view. The layout resource id is turned into a
   * local number. An unknown layout gives 0 and the method returns null, which marks the layout as
   * not handled by this mapper. A known layout needs a tag on its root view, and that tag must be
   * the one the creation method expects, or an exception is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get without a default returns 0 for an absent key. That is why local numbers
    // start at 1 and why the test below is greater than zero.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. An untagged view from a layout this mapper does
      // not list therefore reaches the null return without error.
      final Object tag = view.getTag();
      // A known layout with no root tag cannot be checked against its expected string. It fails
      // here with a RuntimeException before either creation method runs, so neither method ever
      // receives a null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50, one creation method per group
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Example: activity_main has local number 3, and (3 - 1) / 50 = 0 selects the first method.
      // home_fragment has 54, and (54 - 1) / 50 = 1 selects the second. The largest number, 94,
      // still gives 1, so no number in the table reaches an index this switch lacks.
      switch(methodIndex) {
        case 0: {
          return createFirstGroupBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return createSecondGroupBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for any layout resource id that is not a key of INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Turns a root-view tag string back into a layout resource id. Tags have the form
   * layout/<name>_0, so "layout/home_fragment_0" returns R.layout.home_fragment. A tag with a
   * different suffix, prefix or letter case is not a key and returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so the result would be 0 either way. The early return skips the
    // lookup and does not load InnerLayoutIdLookup for a null tag.
    if (tag == null) {
      return 0;
    }
    // The value is held as an Integer rather than an int because a missing tag gives null.
    // Unboxing null straight into an int would throw NullPointerException, so the next line turns
    // null into 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for layouts whose content is several root views rather than one. A null or empty array
   * returns null at once. For a known layout it reads the tag from the first view only and throws
   * if that tag is missing. It creates no binding and returns null for both known and unknown
   * layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This check comes first because views.length would throw on a null array and views[0] would
    // throw on an empty one.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same translation as in the single-view method: 0 means the layout is not listed, and the
    // tag is then not read at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view in the array is inspected; the tags of the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Builds the binding for local numbers 1 to 50. Each case compares the tag with the one string
   * its layout's root carries, layout/<name>_0, and wraps the already-inflated view in one binding
   * class. Any other tag throws IllegalArgumentException naming the layout and the value received.
   * The comparison calls equals on the string literal, so a tag that is not a String compares
   * false and also throws, with its toString in the message.
   */
  private  ViewDataBinding createFirstGroupBinding(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // layoutId here is the local number passed from getDataBinder, not a resource id, which is why
    // the cases are the LAYOUT_ constants rather than R.layout fields.
    switch (layoutId) {
      case  LAYOUT_ACTIVITYCLOUDGAMEPLAY: {
        // Equality is exact. A tag such as layout/activity_cloud_game_play_1, or the same text in
        // different letter case, does not match and falls through to the throw below.
        if ("layout/activity_cloud_game_play_0".equals(tag)) {
          return new SplashLayoutBindingImpl(bindingComponent, view);
        }
        // The message includes the received tag, so a root tagged for another layout shows up
        // directly. For example, a view tagged layout/activity_main_0 reaching this case reports
        // "The tag for activity_cloud_game_play is invalid. Received: layout/activity_main_0".
        throw new IllegalArgumentException("The tag for activity_cloud_game_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJIOGAMESNOWEARLYACCESS: {
        if ("layout/activity_jio_games_now_early_access_0".equals(tag)) {
          return new ProfileDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_jio_games_now_early_access is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new SearchHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTPLOGINSCREEN: {
        if ("layout/activity_otp_login_screen_0".equals(tag)) {
          return new FragmentNavHostImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_otp_login_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ARENAHOMELAYOUT: {
        if ("layout/arena_home_layout_0".equals(tag)) {
          return new NoNetworkBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for arena_home_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BANNERADSVIEWPAGERITEM: {
        if ("layout/banner_ads_view_pager_item_0".equals(tag)) {
          // The class after new decides the binding type the caller receives and must cast to. The
          // tag string only confirms that the view came from this layout.
          return new CardOnlyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for banner_ads_view_pager_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDACTIVITYLAYOUTSCREENSHOT: {
        if ("layout/card_activity_layout_screenshot_0".equals(tag)) {
          return new VideoItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_activity_layout_screenshot is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDLAYOUTNEW: {
        if ("layout/card_layout_new_0".equals(tag)) {
          return new GameItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_layout_new is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDLAYOUTSCREENSHOT: {
        if ("layout/card_layout_screenshot_0".equals(tag)) {
          // CardLayoutScreenshotBinding is imported from the databinding package rather than
          // app.databinding. Binding classes come from both packages, and the imports at the top
          // decide which one each name refers to.
          return new CardLayoutScreenshotBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_layout_screenshot is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDLAYOUTSEARCH: {
        if ("layout/card_layout_search_0".equals(tag)) {
          return new SearchItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_layout_search is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDSELECTPROFILE: {
        if ("layout/card_select_profile_0".equals(tag)) {
          return new CardSelectProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_select_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYCARDLAYOUT: {
        if ("layout/category_card_layout_0".equals(tag)) {
          return new CategoryCardLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for category_card_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIRMATIONDIALOG: {
        if ("layout/confirmation_dialog_0".equals(tag)) {
          return new ConfirmDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for confirmation_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTROLLERSELECTIONSCREEN: {
        if ("layout/controller_selection_screen_0".equals(tag)) {
          return new ControllerSelectionScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for controller_selection_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILLAYOUT: {
        if ("layout/detail_layout_0".equals(tag)) {
          // Local number 15. The tag check runs inside the case picked by the number, so a view
          // from detail_main_layout that arrives here with number 15 still throws on its tag.
          return new GameDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILMAINLAYOUT: {
        if ("layout/detail_main_layout_0".equals(tag)) {
          // The detail_main_layout_est tag has this layout's name as a prefix, but the exact
          // comparison means it never matches here. Each of the two layouts accepts only its own
          // tag.
          return new GameDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for detail_main_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILMAINLAYOUTEST: {
        if ("layout/detail_main_layout_est_0".equals(tag)) {
          return new GameDetailBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for detail_main_layout_est is invalid. Received: " + tag);
      }
      case  LAYOUT_DETAILSRECOMMENDATION: {
        if ("layout/details_recommendation_0".equals(tag)) {
          return new ItemSelectableGameImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for details_recommendation is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTVLEADERBOARD: {
        if ("layout/dialog_tv_leader_board_0".equals(tag)) {
          return new GameSelectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tv_leader_board is invalid. Received: " + tag);
      }
      case  LAYOUT_EARNCOINSFRAGMENT: {
        if ("layout/earn_coins_fragment_0".equals(tag)) {
          return new EarnCoinsFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for earn_coins_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EARNDAILYBONUS: {
        if ("layout/earn_daily_bonus_0".equals(tag)) {
          return new EarnDailyBonusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for earn_daily_bonus is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPROFILE: {
        if ("layout/edit_profile_0".equals(tag)) {
          return new EditProfileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_EXITDIALOGLAYOUT: {
        if ("layout/exit_dialog_layout_0".equals(tag)) {
          return new ExitDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exit_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FAVITEMLAYOUT: {
        if ("layout/fav_item_layout_0".equals(tag)) {
          return new GameCardOuterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fav_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FAVITEMRECENTLYPLAYED: {
        if ("layout/fav_item_recentlyplayed_0".equals(tag)) {
          return new SelectedCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fav_item_recentlyplayed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDPICTURE: {
        if ("layout/fragment_addpicture_0".equals(tag)) {
          return new UploadOptionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_addpicture is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALLGAMES: {
        if ("layout/fragment_allgames_0".equals(tag)) {
          // FragmentAllGamesBinding is constructed with the component and view only. Any variables
          // are set on the returned binding by its caller afterwards.
          return new FragmentAllGamesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_allgames is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLOUDGAMESLIST: {
        if ("layout/fragment_cloud_games_list_0".equals(tag)) {
          return new FragmentCloudGamesListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cloud_games_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEARLYACCESSPROFILEUPDATE: {
        if ("layout/fragment_early_access_profile_update_0".equals(tag)) {
          return new FragmentEarlyAccessProfileUpdateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_early_access_profile_update is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMAILLOGIN: {
        if ("layout/fragment_email_login_0".equals(tag)) {
          return new PhoneEntryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAVOURITE: {
        if ("layout/fragment_favourite_0".equals(tag)) {
          return new FragmentFavouriteImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favourite is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGETPASSWORD: {
        if ("layout/fragment_forget_password_0".equals(tag)) {
          return new FragmentForgetPasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forget_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGENDER: {
        if ("layout/fragment_gender_0".equals(tag)) {
          return new GenderSelectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gender is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGETOTP: {
        if ("layout/fragment_get_otp_0".equals(tag)) {
          return new PhoneNumberBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_get_otp is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJIOGAMESNOWERALYACCESSGENDERSELECT: {
        if ("layout/fragment_jiogamesnow_eralyaccess_gender_select_0".equals(tag)) {
          // The layout name inside the tag string is used as spelled in the resources. It must
          // match the R.layout field and the InnerLayoutIdLookup key exactly for this case to
          // accept the view.
          return new GenderSelectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jiogamesnow_eralyaccess_gender_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANAGEGAMES: {
        if ("layout/fragment_manage_games_0".equals(tag)) {
          return new GamesListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_games is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTPLANDING: {
        if ("layout/fragment_otp_landing_0".equals(tag)) {
          return new DialogButtonsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_otp_landing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESETPASSWORD: {
        if ("layout/fragment_reset_password_0".equals(tag)) {
          return new PasswordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANQRCODE: {
        if ("layout/fragment_scanqr_code_0".equals(tag)) {
          return new OtpLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scanqr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERTOURNAMENTS: {
        if ("layout/fragment_user_tournaments_0".equals(tag)) {
          // Number 40: (40 - 1) / 50 = 0, so like every number up to 50 it lives in this method.
          return new FragmentUserTournamentsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_tournaments is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFYOTP: {
        if ("layout/fragment_verify_otp_0".equals(tag)) {
          return new OtpVerificationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_otp is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEDETAILSVIEWPAGERITEM: {
        if ("layout/game_details_view_pager_item_0".equals(tag)) {
          return new GameDetailsViewPagerItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for game_details_view_pager_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEEXITCONFIRMATION: {
        if ("layout/game_exit_confirmation_0".equals(tag)) {
          // The constructor receives the view whose tag was just checked, so the binding is built
          // on the actual inflated root and not on a new view.
          return new GameExitConfirmationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for game_exit_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDITEMVIEWTYPEFIVE: {
        if ("layout/home_card_item_view_type_five_0".equals(tag)) {
          return new ItemGameImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_card_item_view_type_five is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDITEMVIEWTYPEFOUR: {
        if ("layout/home_card_item_view_type_four_0".equals(tag)) {
          return new GameCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_card_item_view_type_four is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDITEMVIEWTYPEONE: {
        if ("layout/home_card_item_view_type_one_0".equals(tag)) {
          return new GameTypeItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_card_item_view_type_one is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDITEMVIEWTYPERECOMM: {
        if ("layout/home_card_item_view_type_recomm_0".equals(tag)) {
          // The recomm variant has its own number, 47, and its own tag. The other home_card_item
          // types around it each accept only their own tag.
          return new GameItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_card_item_view_type_recomm is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDITEMVIEWTYPETHREE: {
        if ("layout/home_card_item_view_type_three_0".equals(tag)) {
          return new RoundedImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_card_item_view_type_three is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDITEMVIEWTYPETWO: {
        if ("layout/home_card_item_view_type_two_0".equals(tag)) {
          return new CardItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_card_item_view_type_two is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDITEMVIEWTYPEZERO: {
        if ("layout/home_card_item_view_type_zero_0".equals(tag)) {
          // Local number 50, the last case in this method. Number 51 and above would go to
          // createSecondGroupBinding, so a case for them here would never run.
          return new GameCardBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_card_item_view_type_zero is invalid. Received: " + tag);
      }
    }
    // Returns null, creating no binding, for a number that has no case in this method.
    return null;
  }

  /**
   * Performs the same tag check and construction as createFirstGroupBinding, for local numbers 51
   * to 94. A case placed in the wrong method would never run, because getDataBinder sends each
   * number to one method only, chosen by its range.
   */
  private  ViewDataBinding createSecondGroupBinding(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    switch (layoutId) {
      // Local number 51, the first of this range: (51 - 1) / 50 = 1.
      case  LAYOUT_HOMECARDSLIDERVIEWTYPEEIGHT: {
        if ("layout/home_card_slider_view_type_eight_0".equals(tag)) {
          return new CardItemBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_card_slider_view_type_eight is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDSLIDERVIEWTYPEELEVEN: {
        if ("layout/home_card_slider_view_type_eleven_0".equals(tag)) {
          return new GameItemBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_card_slider_view_type_eleven is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMECARDSLIDERVIEWTYPENINE: {
        if ("layout/home_card_slider_view_type_nine_0".equals(tag)) {
          return new HomeCardSliderViewTypeNineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_card_slider_view_type_nine is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEFRAGMENT: {
        if ("layout/home_fragment_0".equals(tag)) {
          return new HomeFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMENOWFRAGMENT: {
        if ("layout/home_now_fragment_0".equals(tag)) {
          // HomeNowFragmentBinding comes from the databinding package, like the other imports
          // without the app prefix.
          return new HomeNowFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_now_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMESLIDERITEMVIEWTYPEFIVE: {
        if ("layout/home_slider_item_view_type_five_0".equals(tag)) {
          return new ViewPagerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_slider_item_view_type_five is invalid. Received: " + tag);
      }
      case  LAYOUT_INSTALLFAILDIALOG: {
        if ("layout/install_fail_dialog_0".equals(tag)) {
          return new DialogConfirmImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for install_fail_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_JOINCROWNSDIALOG: {
        if ("layout/join_crowns_dialog_0".equals(tag)) {
          // join_crowns_dialog and join_no_crowns_dialog (58 and 59) are separate layouts. The tag
          // strings differ by the "no_" part, so each case accepts only its own root.
          return new JoinCrownsDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for join_crowns_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_JOINNOCROWNSDIALOG: {
        if ("layout/join_no_crowns_dialog_0".equals(tag)) {
          return new JoinNoCrownsDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for join_no_crowns_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_KEYBOARDLAYOUT: {
        if ("layout/keyboard_layout_0".equals(tag)) {
          return new SearchKeyboardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for keyboard_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LEADERBOARDLISTLAYOUT: {
        if ("layout/leaderboard_list_layout_0".equals(tag)) {
          return new LeaderboardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for leaderboard_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGDIALOG: {
        if ("layout/loading_dialog_0".equals(tag)) {
          // If a dialog's root view is tagged for another layout, the IllegalArgumentException
          // below is raised while creating the binding, before any of its fields are set.
          return new LoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for loading_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_MEMORYCLEANLAYOUT: {
        if ("layout/memory_clean_layout_0".equals(tag)) {
          return new MemoryCleanLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for memory_clean_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MYGAMECARDLAYOUT: {
        if ("layout/my_game_card_layout_0".equals(tag)) {
          return new GameCardLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_game_card_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MYWALLETFRAGMENT: {
        if ("layout/my_wallet_fragment_0".equals(tag)) {
          // my_wallet_fragment (65) and my_wallet_item (66) share a prefix but are separate cases
          // with separate tags and separate binding classes.
          return new MyWalletFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_wallet_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MYWALLETITEM: {
        if ("layout/my_wallet_item_0".equals(tag)) {
          return new MyWalletItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_wallet_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MYGAMELAYOUT: {
        if ("layout/mygame_layout_0".equals(tag)) {
          // mygame_layout (67) and mygames_emp_view (68) come after the my_ names because of the
          // underscore ordering noted at their constants.
          return new MyGamesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mygame_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MYGAMESEMPVIEW: {
        if ("layout/mygames_emp_view_0".equals(tag)) {
          return new MygamesEmpViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mygames_emp_view is invalid. Received: " + tag);
      }
      case  LAYOUT_NOINTERNETLAYOUT: {
        if ("layout/no_internet_layout_0".equals(tag)) {
          return new NoInternetLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for no_internet_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONFRAGMENT: {
        if ("layout/notification_fragment_0".equals(tag)) {
          return new FragmentNotificationImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for notification_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTCARDITEM: {
        if ("layout/payment_card_item_0".equals(tag)) {
          return new PaymentStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for payment_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTINVOICELAYOUT: {
        if ("layout/payment_invoice_layout_0".equals(tag)) {
          // Number 72: (72 - 1) / 50 = 1, which places payment_invoice_layout in this method.
          return new GameDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for payment_invoice_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTLISTLAYOUT: {
        if ("layout/payment_list_layout_0".equals(tag)) {
          return new FilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for payment_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILESCREEN: {
        if ("layout/profile_screen_0".equals(tag)) {
          return new ProfileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_RECOMMEDEDLAYOUT: {
        // recommeded_layout (75) and recommended_game (76) are two distinct layouts with two
        // distinct tags. Neither tag matches the other's case.
        if ("layout/recommeded_layout_0".equals(tag)) {
          return new GameTypeItemBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recommeded_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RECOMMENDEDGAME: {
        if ("layout/recommended_game_0".equals(tag)) {
          return new GameCardDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recommended_game is invalid. Received: " + tag);
      }
      case  LAYOUT_REDEEMCARDPRESENTER: {
        if ("layout/redeem_card_presenter_0".equals(tag)) {
          return new RedeemCardPresenterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for redeem_card_presenter is invalid. Received: " + tag);
      }
      case  LAYOUT_REDEEMCONFIRMATION: {
        if ("layout/redeem_confirmation_0".equals(tag)) {
          return new RedeemConfirmationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for redeem_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_REDEEMCOUPONDIALOG: {
        if ("layout/redeem_coupon_dialog_0".equals(tag)) {
          return new RedeemCouponDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for redeem_coupon_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_REDEEMTERMSANDCONDITIONS: {
        if ("layout/redeem_terms_and_conditions_0".equals(tag)) {
          return new WebViewCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for redeem_terms_and_conditions is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHCARDLAYOUT: {
        if ("layout/search_card_layout_0".equals(tag)) {
          // The tag for search_card_layout differs from card_layout_search, which has number 10 in
          // the first method. Word order in the name decides which case accepts the view.
          return new GameItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_card_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHLAYOUT: {
        if ("layout/search_layout_0".equals(tag)) {
          return new FragmentSearchKeyboardImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTPROFILELAYOUT: {
        if ("layout/select_profile_layout_0".equals(tag)) {
          return new PicEditorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for select_profile_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSLAYOUT: {
        if ("layout/settings_layout_0".equals(tag)) {
          return new SettingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for settings_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SLIDERVIEWPAGERITEM: {
        if ("layout/slider_view_pager_item_0".equals(tag)) {
          return new SliderViewPagerItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for slider_view_pager_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBUPGRADECONDIALOG: {
        if ("layout/sub_upgrade_con_dialog_0".equals(tag)) {
          return new SubUpgradeConDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sub_upgrade_con_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBUPGRADELAYOUT: {
        if ("layout/sub_upgradelayout_0".equals(tag)) {
          return new UpgradeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sub_upgradelayout is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBSCRIPTIONBUY: {
        if ("layout/subscription_buy_0".equals(tag)) {
          return new PlanBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for subscription_buy is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBSCRIPTIONCONFIRMDIALOG: {
        if ("layout/subscription_confirm_dialog_0".equals(tag)) {
          // Number 89. The subscription layouts run 88 to 93 and all fall in this range.
          return new SubscriptionConfirmDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for subscription_confirm_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBSCRIPTIONDETAILSDIALOG: {
        if ("layout/subscription_details_dialog_0".equals(tag)) {
          return new SubscriptionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for subscription_details_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBSCRIPTIONDIALOG: {
        if ("layout/subscription_dialog_0".equals(tag)) {
          return new SubscriptionDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for subscription_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBSCRIPTIONLISTLAYOUT: {
        if ("layout/subscription_list_layout_0".equals(tag)) {
          return new SubscriptionListLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for subscription_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBSCRIPTIONSUCCESSFAILDIALOG: {
        if ("layout/subscription_success_fail_dialog_0".equals(tag)) {
          return new SubscriptionSuccessFailDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for subscription_success_fail_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_USERNAMEEDITDIALOG: {
        if ("layout/user_name_edit_dialog_0".equals(tag)) {
          // Local number 94, the last case overall. It matches the last put in
          // INTERNAL_LAYOUT_ID_LOOKUP and the last key in InnerLayoutIdLookup.
          return new UserNameEditDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_name_edit_dialog is invalid. Received: " + tag);
      }
    }
    // Returns null, creating no binding, for a number that has no case in this method.
    return null;
  }

  /**
   * Holds the names of binding variables indexed by BR id, 0 through 43, for convertBrIdToString.
   * As a static nested class, it runs its static block on the first access of sKeys, not when
   * DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 44 equals the number of put calls below, so the sparse array is filled
     * without growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(44);

    static {
      // Id 0 is "_all", the data-binding name for all variables at once rather than one property.
      sKeys.put(0, "_all");
      sKeys.put(1, "ageGroup");
      sKeys.put(2, "ageGroupList");
      sKeys.put(3, "alias");
      sKeys.put(4, "banner");
      sKeys.put(5, "categoryName");
      sKeys.put(6, "description");
      sKeys.put(7, "download_id");
      sKeys.put(8, "download_progress");
      sKeys.put(9, "download_status");
      sKeys.put(10, "email");
      sKeys.put(11, "firstRankUrl");
      sKeys.put(12, "gameId");
      sKeys.put(13, "game_platform");
      sKeys.put(14, "gamerName");
      sKeys.put(15, "gender");
      sKeys.put(16, "icon");
      sKeys.put(17, "id");
      sKeys.put(18, "is_ProgressViability");
      sKeys.put(19, "is_favorite");
      sKeys.put(20, "is_recentally");
      sKeys.put(21, "item");
      sKeys.put(22, "items");
      sKeys.put(23, "leadersArray");
      // livePlayURL (24) and livePlayUrl (25) differ only in letter case. They are two distinct
      // entries, and the id passed in decides which string comes back.
      sKeys.put(24, "livePlayURL");
      sKeys.put(25, "livePlayUrl");
      sKeys.put(26, "location");
      sKeys.put(27, "mType");
      sKeys.put(28, "name");
      sKeys.put(29, "package_name");
      sKeys.put(30, "profileImage");
      sKeys.put(31, "secondRankUrl");
      sKeys.put(32, "subscriberId");
      sKeys.put(33, "thirdRankUrl");
      sKeys.put(34, "time_stamp");
      sKeys.put(35, "totalViews");
      sKeys.put(36, "type");
      sKeys.put(37, "updatedAt");
      sKeys.put(38, "url");
      sKeys.put(39, "user");
      sKeys.put(40, "userProfile");
      sKeys.put(41, "vendor");
      sKeys.put(42, "vendor_name");
      // Id 43, the last entry. Any id above it returns null from convertBrIdToString.
      sKeys.put(43, "viewModel");
    }
  }

  /**
   * Reverse table for getLayoutId: it maps a tag string to an R.layout id, with one entry for each
   * of the 94 layouts in INTERNAL_LAYOUT_ID_LOOKUP. It loads on the first access of sKeys, so only
   * getLayoutId with a non-null tag triggers it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, a capacity of 94 rounds up to 128 buckets with a
     * resize threshold of 96. The 94 puts therefore fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(94);

    static {
      // Keys are the same layout/<name>_0 strings the creation methods compare against.
      // getLayoutId("layout/activity_cloud_game_play_0") returns the resource id that
      // INTERNAL_LAYOUT_ID_LOOKUP maps to local number 1, so a tag can be traced back to its case.
      sKeys.put("layout/activity_cloud_game_play_0", R.layout.activity_cloud_game_play);
      sKeys.put("layout/activity_jio_games_now_early_access_0", R.layout.activity_jio_games_now_early_access);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_otp_login_screen_0", R.layout.activity_otp_login_screen);
      sKeys.put("layout/arena_home_layout_0", R.layout.arena_home_layout);
      sKeys.put("layout/banner_ads_view_pager_item_0", R.layout.banner_ads_view_pager_item);
      sKeys.put("layout/card_activity_layout_screenshot_0", R.layout.card_activity_layout_screenshot);
      sKeys.put("layout/card_layout_new_0", R.layout.card_layout_new);
      sKeys.put("layout/card_layout_screenshot_0", R.layout.card_layout_screenshot);
      sKeys.put("layout/card_layout_search_0", R.layout.card_layout_search);
      sKeys.put("layout/card_select_profile_0", R.layout.card_select_profile);
      sKeys.put("layout/category_card_layout_0", R.layout.category_card_layout);
      sKeys.put("layout/confirmation_dialog_0", R.layout.confirmation_dialog);
      sKeys.put("layout/controller_selection_screen_0", R.layout.controller_selection_screen);
      sKeys.put("layout/detail_layout_0", R.layout.detail_layout);
      sKeys.put("layout/detail_main_layout_0", R.layout.detail_main_layout);
      sKeys.put("layout/detail_main_layout_est_0", R.layout.detail_main_layout_est);
      sKeys.put("layout/details_recommendation_0", R.layout.details_recommendation);
      sKeys.put("layout/dialog_tv_leader_board_0", R.layout.dialog_tv_leader_board);
      sKeys.put("layout/earn_coins_fragment_0", R.layout.earn_coins_fragment);
      sKeys.put("layout/earn_daily_bonus_0", R.layout.earn_daily_bonus);
      sKeys.put("layout/edit_profile_0", R.layout.edit_profile);
      sKeys.put("layout/exit_dialog_layout_0", R.layout.exit_dialog_layout);
      sKeys.put("layout/fav_item_layout_0", R.layout.fav_item_layout);
      sKeys.put("layout/fav_item_recentlyplayed_0", R.layout.fav_item_recentlyplayed);
      sKeys.put("layout/fragment_addpicture_0", R.layout.fragment_addpicture);
      sKeys.put("layout/fragment_allgames_0", R.layout.fragment_allgames);
      sKeys.put("layout/fragment_cloud_games_list_0", R.layout.fragment_cloud_games_list);
      sKeys.put("layout/fragment_early_access_profile_update_0", R.layout.fragment_early_access_profile_update);
      sKeys.put("layout/fragment_email_login_0", R.layout.fragment_email_login);
      sKeys.put("layout/fragment_favourite_0", R.layout.fragment_favourite);
      sKeys.put("layout/fragment_forget_password_0", R.layout.fragment_forget_password);
      sKeys.put("layout/fragment_gender_0", R.layout.fragment_gender);
      sKeys.put("layout/fragment_get_otp_0", R.layout.fragment_get_otp);
      sKeys.put("layout/fragment_jiogamesnow_eralyaccess_gender_select_0", R.layout.fragment_jiogamesnow_eralyaccess_gender_select);
      sKeys.put("layout/fragment_manage_games_0", R.layout.fragment_manage_games);
      sKeys.put("layout/fragment_otp_landing_0", R.layout.fragment_otp_landing);
      sKeys.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_scanqr_code_0", R.layout.fragment_scanqr_code);
      sKeys.put("layout/fragment_user_tournaments_0", R.layout.fragment_user_tournaments);
      sKeys.put("layout/fragment_verify_otp_0", R.layout.fragment_verify_otp);
      sKeys.put("layout/game_details_view_pager_item_0", R.layout.game_details_view_pager_item);
      sKeys.put("layout/game_exit_confirmation_0", R.layout.game_exit_confirmation);
      sKeys.put("layout/home_card_item_view_type_five_0", R.layout.home_card_item_view_type_five);
      sKeys.put("layout/home_card_item_view_type_four_0", R.layout.home_card_item_view_type_four);
      sKeys.put("layout/home_card_item_view_type_one_0", R.layout.home_card_item_view_type_one);
      sKeys.put("layout/home_card_item_view_type_recomm_0", R.layout.home_card_item_view_type_recomm);
      sKeys.put("layout/home_card_item_view_type_three_0", R.layout.home_card_item_view_type_three);
      sKeys.put("layout/home_card_item_view_type_two_0", R.layout.home_card_item_view_type_two);
      sKeys.put("layout/home_card_item_view_type_zero_0", R.layout.home_card_item_view_type_zero);
      sKeys.put("layout/home_card_slider_view_type_eight_0", R.layout.home_card_slider_view_type_eight);
      sKeys.put("layout/home_card_slider_view_type_eleven_0", R.layout.home_card_slider_view_type_eleven);
      sKeys.put("layout/home_card_slider_view_type_nine_0", R.layout.home_card_slider_view_type_nine);
      sKeys.put("layout/home_fragment_0", R.layout.home_fragment);
      sKeys.put("layout/home_now_fragment_0", R.layout.home_now_fragment);
      sKeys.put("layout/home_slider_item_view_type_five_0", R.layout.home_slider_item_view_type_five);
      sKeys.put("layout/install_fail_dialog_0", R.layout.install_fail_dialog);
      sKeys.put("layout/join_crowns_dialog_0", R.layout.join_crowns_dialog);
      sKeys.put("layout/join_no_crowns_dialog_0", R.layout.join_no_crowns_dialog);
      sKeys.put("layout/keyboard_layout_0", R.layout.keyboard_layout);
      sKeys.put("layout/leaderboard_list_layout_0", R.layout.leaderboard_list_layout);
      sKeys.put("layout/loading_dialog_0", R.layout.loading_dialog);
      sKeys.put("layout/memory_clean_layout_0", R.layout.memory_clean_layout);
      sKeys.put("layout/my_game_card_layout_0", R.layout.my_game_card_layout);
      sKeys.put("layout/my_wallet_fragment_0", R.layout.my_wallet_fragment);
      sKeys.put("layout/my_wallet_item_0", R.layout.my_wallet_item);
      sKeys.put("layout/mygame_layout_0", R.layout.mygame_layout);
      sKeys.put("layout/mygames_emp_view_0", R.layout.mygames_emp_view);
      sKeys.put("layout/no_internet_layout_0", R.layout.no_internet_layout);
      sKeys.put("layout/notification_fragment_0", R.layout.notification_fragment);
      sKeys.put("layout/payment_card_item_0", R.layout.payment_card_item);
      sKeys.put("layout/payment_invoice_layout_0", R.layout.payment_invoice_layout);
      sKeys.put("layout/payment_list_layout_0", R.layout.payment_list_layout);
      sKeys.put("layout/profile_screen_0", R.layout.profile_screen);
      sKeys.put("layout/recommeded_layout_0", R.layout.recommeded_layout);
      sKeys.put("layout/recommended_game_0", R.layout.recommended_game);
      sKeys.put("layout/redeem_card_presenter_0", R.layout.redeem_card_presenter);
      sKeys.put("layout/redeem_confirmation_0", R.layout.redeem_confirmation);
      sKeys.put("layout/redeem_coupon_dialog_0", R.layout.redeem_coupon_dialog);
      sKeys.put("layout/redeem_terms_and_conditions_0", R.layout.redeem_terms_and_conditions);
      sKeys.put("layout/search_card_layout_0", R.layout.search_card_layout);
      sKeys.put("layout/search_layout_0", R.layout.search_layout);
      sKeys.put("layout/select_profile_layout_0", R.layout.select_profile_layout);
      sKeys.put("layout/settings_layout_0", R.layout.settings_layout);
      sKeys.put("layout/slider_view_pager_item_0", R.layout.slider_view_pager_item);
      sKeys.put("layout/sub_upgrade_con_dialog_0", R.layout.sub_upgrade_con_dialog);
      sKeys.put("layout/sub_upgradelayout_0", R.layout.sub_upgradelayout);
      sKeys.put("layout/subscription_buy_0", R.layout.subscription_buy);
      sKeys.put("layout/subscription_confirm_dialog_0", R.layout.subscription_confirm_dialog);
      sKeys.put("layout/subscription_details_dialog_0", R.layout.subscription_details_dialog);
      sKeys.put("layout/subscription_dialog_0", R.layout.subscription_dialog);
      sKeys.put("layout/subscription_list_layout_0", R.layout.subscription_list_layout);
      sKeys.put("layout/subscription_success_fail_dialog_0", R.layout.subscription_success_fail_dialog);
      // Last of the 94 keys. For a layout missing from this map, getLayoutId returns 0 even though
      // getDataBinder can still build its binding.
      sKeys.put("layout/user_name_edit_dialog_0", R.layout.user_name_edit_dialog);
    }
  }
}
