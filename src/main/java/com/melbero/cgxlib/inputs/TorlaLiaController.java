/*
 * Runs an on-screen editor that places, sizes, turns and fades the gamepad piece images laid over
 * a stream, then loads and stores their layout as JSON. Each piece is an ImageView whose tag is
 * replaced by a PieceState in bindViews, and that call must come first because every other method
 * reads rootView and those tags. applyTransform turns a state into layout size, image matrix,
 * position and alpha, and findOverlap vets every move, scale, turn or reset against the pad edges
 * and the other visible pieces. toggleConfigurationMode shows the editor and arms onGlobalLayout,
 * which records each piece's measured size once and posts a CountdownTask for every piece it
 * measured. Layouts come in as a JSON array through loadConfiguration, or as the name-keyed JSON
 * object that buildConfigJson writes and restoreSavedConfiguration reads back from the
 * "configuration" preference.
 */
package com.melbero.cgxlib.inputs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.melbero.cgxlib.ActivityStreamUI;
import com.melbero.cgxlib.AppFlags;
import com.melbero.cgxlib.CGXSession;
import com.melbero.cgxlib.Config;
import com.melbero.cgxlib.ModeIndexHelper;
import com.melbero.cgxlib.SavePadDialogFragment;
import com.melbero.cgxlib.R;
import com.melbero.cgxlib.WarningPadDialogFragment;

import app.gamepad.ButtonCodeMap;
import app.gamepad.PieceState;
import app.gamepad.TorlaLiaDragListener;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the one click handler for the cancel image and every panel button, and as the one-shot
 * layout listener that measures the pieces.
 */
public final class TorlaLiaController implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {
  /**
   * Copied from AppFlags.defaultShown; when set, it switches to the alternate visible/hidden
   * labels, raises the alpha floor in adjustAlpha to 0.5 and makes the selected colour show
   * visibility instead of lock state.
   */
  public boolean altPalette = false;
  /**
   * Green marks the selected, unlocked piece, red marks the piece or edge that blocked a change,
   * and magenta marks a piece whose state is hidden.
   */
  public final int greenColor = Color.rgb(43, 164, 41);
  public final int redColor = Color.rgb(203, 42, 42);
  public final int magentaColor = Color.rgb(255, 0, 255);
  public Button leftLabelButton = null;
  public Button rightLabelButton = null;
  public String primaryLabelPrefix = null;
  public String secondaryLabelPrefix = null;
  public String offLabel = null;
  public String onLabel = null;
  public View rootView = null;
  public int pendingCount = 0;
  public ImageView cancelImage = null;
  public Button increaseScaleButton = null;
  public Button decreaseScaleButton = null;
  public Button lockButton = null;
  public Button rotateButton = null;
  public Button visibilityButton = null;
  public Button resetButton = null;
  public Button alphaUpButton = null;
  public Button alphaDownButton = null;
  public Button globalAlphaUpButton = null;
  public Button globalAlphaDownButton = null;
  public Button loadButton = null;
  public Button saveButton = null;
  public Button saveAsButton = null;
  public Button warningTypeTwoButton = null;
  public Button warningTypeThreeButton = null;
  /**
   * The order matters: findOverlap reports the first overlapping piece in this order, and
   * selectFirstVisible picks the first visible one. Every loop over these ids casts the view to
   * ImageView and its tag to PieceState.
   */
  public final int[] pieceIds = new int[]{
      R.id.cgxlib_piecePadD, R.id.cgxlib_piecePadL,
      R.id.cgxlib_piecePadR, R.id.cgxlib_pieceBtA, R.id.cgxlib_pieceBtB, R.id.cgxlib_pieceBtX, R.id.cgxlib_pieceBtY, R.id.cgxlib_pieceBtL,
      R.id.cgxlib_pieceBtR, R.id.cgxlib_pieceBtSelect, R.id.cgxlib_pieceBtStart, R.id.cgxlib_pieceBtEnter,
      R.id.cgxlib_pieceBtEsc, R.id.cgxlib_pieceBtL3, R.id.cgxlib_pieceBtR3,
      R.id.cgxlib_pieceBtRTr, R.id.cgxlib_pieceBtLTr, R.id.cgxlib_pieceBtSettings
  };
  /**
   * Maps each button name to its piece view id; it supplies the JSON keys in buildConfigJson and
   * restoreSavedConfiguration and resolves the "name" field in loadConfiguration.
   */
  public final ButtonCodeMap buttonCodeMap = new ButtonCodeMap();
  public ImageView selectedView = null;
  /**
   * Returned by findOverlap when a rectangle leaves the pad area; bindViews gives it a PieceState
   * tag so applyStateColor can repaint it like a piece.
   */
  public ImageView boundsView = null;
  /**
   * The view that blocked the last scale or turn; it stays painted red until the next attempt
   * resets it to its resting colour.
   */
  public ImageView overlapView = null;
  /**
   * Counts the pieces that onGlobalLayout measured and posted a CountdownTask for during the
   * current pass.
   */
  public int pendingLayouts = 0;
  public CGXSession session = null;
  public TorlaLiaDragListener touchListener = null;
  /**
   * Snapshot of the layout built right after loadConfiguration read from the stored config;
   * showSaveDialog compares the current layout against it.
   */
  public String savedConfiguration = null;
  public String visibleLabel = "";
  public String hiddenLabel = "";
  public Button flipButton = null;
  public String unflippedLabel = null;
  public String flippedLabel = null;
  public Activity activity = null;
  /**
   * The button panel; updateControls moves it to the half of the screen away from the selected
   * piece.
   */
  public ScrollView scrollPanel;
  // 0 while the editor is shown (BACK then asks to save), 1 otherwise
  public int allowActions = 1;
  // The editor's own visibility, as last applied to rootView
  public int visibility = View.VISIBLE;

  /**
   * Reads every label string once from the session context; with altPalette set, the alternate
   * visible/hidden labels replace the normal ones.
   */
  public TorlaLiaController(CGXSession session, ActivityStreamUI activity) {
    altPalette = AppFlags.defaultShown;
    pendingLayouts = 0;
    this.session = session;
    this.activity = activity;
    touchListener = new TorlaLiaDragListener(this);
    visibleLabel = session.getContext().getString(R.string.cgxlib_visible);
    hiddenLabel = session.getContext().getString(R.string.cgxlib_hidden);
    if (altPalette) {
      visibleLabel = session.getContext().getString(R.string.cgxlib_visible_alt);
      hiddenLabel = session.getContext().getString(R.string.cgxlib_hidden_alt);
    }
    unflippedLabel = session.getContext().getString(R.string.cgxlib_unflipped);
    flippedLabel = session.getContext().getString(R.string.cgxlib_flipped);
    primaryLabelPrefix = session.getContext().getString(R.string.cgxlib_left_trigger);
    secondaryLabelPrefix = session.getContext().getString(R.string.cgxlib_right_trigger);
    offLabel = session.getContext().getString(R.string.cgxlib_off);
    onLabel = session.getContext().getString(R.string.cgxlib_on);
  }

  /**
   * Computes display size as the base size times the load-time factor plus the scale in pixels,
   * applied to both sides. Example: base 100x50, initScale 2 and 2, scale 25 gives 225x125 and
   * factors 2.25 and 2.5. A quarter turn swaps both pairs, so the box becomes 125x225. It needs a
   * PieceState tag with nonzero base sizes, and the int casts drop the fractions.
   */
  public static void applyTransform(ImageView image) {
    PieceState state = (PieceState) image.getTag();
    state.displayWidth = (state.initScaleX * state.baseWidth) + (double) state.scale;
    state.displayHeight = (state.initScaleY * state.baseHeight) + (double) state.scale;
    double scaleX = state.displayWidth / (double) state.baseWidth;
    double scaleY = state.displayHeight / (double) state.baseHeight;
    if (state.rotation == 90 || state.rotation == 270) {
      double swappedWidth = state.displayWidth;
      state.displayWidth = state.displayHeight;
      state.displayHeight = swappedWidth;
      double swappedScale = scaleX;
      scaleX = scaleY;
      scaleY = swappedScale;
    }
    image.setLayoutParams(new RelativeLayout.LayoutParams((int) state.displayWidth, (int) state.displayHeight));
    Matrix transform = new Matrix();
    int shortSide = Math.min(state.baseWidth, state.baseHeight);
    int longSide = Math.max(state.baseWidth, state.baseHeight);
    // The pivot is the centre of the short side's square, using integer halves. The translations
    // below move turned images back into the box, and scaling is applied last, after rotation.
    transform.setRotate((float) state.rotation, (float) (shortSide / 2), (float) (shortSide / 2));
    // Offset is the amount the long side exceeds the short one. Example: a tall 50x100 image
    // turned 90 degrees about (25,25) spans x from -50 to 50, so shifting by 50 brings it back to
    // 0.
    int offset = longSide - shortSide;
    boolean tall = state.baseHeight > state.baseWidth;
    if (state.rotation == 90 && tall) {
      transform.postTranslate((float) offset, 0.0F);
    } else if (state.rotation == 180) {
      transform.postTranslate(tall ? 0.0F : (float) offset, tall ? (float) offset : 0.0F);
    } else if (state.rotation == 270 && !tall) {
      transform.postTranslate(0.0F, (float) offset);
    }
    // Scaling comes after the translations, so the offsets above are in unscaled base pixels.
    transform.postScale((float) scaleX, (float) scaleY);
    image.setScaleType(ImageView.ScaleType.MATRIX);
    image.setImageMatrix(transform);
    image.setX((float) state.currentX);
    image.setY((float) state.currentY);
    image.setAlpha(state.alpha);
  }

  // Returns the bounds view when the rectangle leaves the pad area, otherwise the first visible piece it overlaps, or null.
  public final ImageView findOverlap(ImageView selected, double x, double y, double width, double height) {
    RectF rectF = new RectF((float) x, (float) y, (float) (x + width), (float) (y + height));
    // Grows the pad by 16 pixels on every side so a piece may hang slightly past the edge.
    // Example: on a 1000-pixel-wide pad, a piece may start at x = -16 but not at -20.
    RectF bounds = new RectF(-16.0F, -16.0F, (float) (rootView.getWidth() + 16), (float) (rootView.getHeight() + 16));
    if (!bounds.contains(rectF)) {
      return boundsView;
    } else {
      int[] indices = pieceIds;
      int count = indices.length;
      for (int index = 0; index < count; ++index) {
        int viewId = indices[index];
        ImageView overlap = (ImageView) rootView.findViewById(viewId);
        // Pieces whose view is not VISIBLE are skipped, so pieces left out by a load never block a
        // change.
        if (selected != overlap && overlap.getVisibility() == View.VISIBLE) {
          PieceState overlapState = (PieceState) overlap.getTag();
          // RectF.intersect is true only for a real overlap, so touching edges pass. It shrinks
          // rectF only when it returns true, and the method returns at once then, so later pieces
          // are always tested against the original rectangle.
          if (rectF.intersect(
              (float) (overlapState.currentX - 0.0D),
              (float) (overlapState.currentY - 0.0D),
              (float) ((overlapState.currentX + overlapState.displayWidth) + 0.0D),
              (float) ((overlapState.currentY + overlapState.displayHeight) + 0.0D)
          )) {
            return overlap;
          }
        }
      }

      return null;
    }
  }

  /**
   * Writes one entry per piece marked inUse, keyed by its button name. Position is the centre as a
   * fraction of the pad size. Example: currentX 400, displayWidth 200 and pad width 1000 give X =
   * 0.5. The display size is also stored as a fraction, while scale and the load-time factors stay
   * raw. JSON errors are rethrown unchecked.
   */
  public final String buildConfigJson() {
    try {
      JSONObject json = new JSONObject();
      int[] indices = pieceIds;
      int count = indices.length;
      for (int i = 0; i < count; ++i) {
        int viewId = indices[i];
        ImageView image = (ImageView) rootView.findViewById(viewId);
        PieceState state = (PieceState) image.getTag();
        if (state.inUse) {
          String buttonName = null;
          JSONObject entry = new JSONObject();
          entry.put("X", (state.currentX + state.displayWidth / 2.0D) / (double) rootView.getWidth());
          entry.put("Y", (state.currentY + state.displayHeight / 2.0D) / (double) rootView.getHeight());
          entry.put("initScaleX", state.initScaleX);
          entry.put("initScaleY", state.initScaleY);
          entry.put("scale", state.scale);
          entry.put("rotation", state.rotation);
          entry.put("displayWidth", state.displayWidth / (double) rootView.getWidth());
          entry.put("displayHeight", state.displayHeight / (double) rootView.getHeight());
          entry.put("alpha", state.alpha);
          entry.put("visibility", state.visible);
          entry.put("releaseResetValue", state.releaseResetValue);
          // Finds the name by scanning the map for this view id; a piece with no name in the map
          // is left out of the output.
          Iterator buttonNames = buttonCodeMap.keySet().iterator();

          while (buttonNames.hasNext()) {
            String name = (String) buttonNames.next();
            Integer id = (Integer) buttonCodeMap.get(name);
            if (id == viewId) {
              buttonName = name;
              break;
            }
          }

          if (buttonName != null) {
            json.put(buttonName, entry);
          }
        }
      }

      return json.toString();
    } catch (JSONException ex) {
      throw new RuntimeException(ex);
    }
  }

  /**
   * Refreshes the panel to match the selection. The callers pass 1, 2 or 3, and having no
   * selection forces 2. The branch taken depends on ModeIndexHelper.decrement.
   */
  public final void updateControls(int mode) {
    PieceState state;
    if (selectedView == null) {
      state = null;
      mode = 2;
    } else {
      state = (PieceState) selectedView.getTag();
    }
    // Result 0 shows the panel and fits the turn and flip buttons to the piece, result 1 only
    // hides the panel, and result 2 goes straight to the shared refresh below.
    switch (ModeIndexHelper.decrement(mode)) {
      case 0:
        scrollPanel.setVisibility(View.VISIBLE);
        if (rotateButton != null) {
          // A square piece looks the same after a turn, so its turn and flip buttons are hidden;
          // the rotate click handler also ignores square pieces.
          rotateButton.setVisibility(state.baseWidth == state.baseHeight ? View.GONE : View.VISIBLE);
        }

        if (flipButton != null) {
          flipButton.setVisibility(state.baseWidth != state.baseHeight ? View.VISIBLE : View.GONE);
          flipButton.setText(state.releaseResetValue ? flippedLabel : unflippedLabel);
        }
        break;
      case 1:
        scrollPanel.setVisibility(View.INVISIBLE);
        return;
      case 2:
        break;
      default:
        return;
    }

    if (selectedView != null) {
      if (((PieceState) selectedView.getTag()).locked) {
        // Opaque black marks a locked piece. The applyStateColor call at the end repaints the
        // piece anyway, so under altPalette the visibility colour wins.
        selectedView.setBackgroundColor(-16777216);
        if (lockButton != null) {
          lockButton.setText("Unlock");
        }
      } else {
        selectedView.setBackgroundColor(greenColor);
        if (lockButton != null) {
          lockButton.setText("Lock");
        }
      }
    }

    if (increaseScaleButton != null) {
      // The scale buttons move in 25-pixel steps, so from 0 the scale stays within -50 to 150.
      // adjustScale itself does not check this range.
      increaseScaleButton.setEnabled(state.scale < 150);
    }

    if (decreaseScaleButton != null) {
      decreaseScaleButton.setEnabled(state.scale > -50);
    }

    if (alphaDownButton != null) {
      alphaDownButton.setEnabled(state.alpha > 0.0F);
    }

    if (alphaUpButton != null) {
      alphaUpButton.setEnabled(state.alpha < 1.0F);
    }

    if (visibilityButton != null) {
      visibilityButton.setText(state.visible ? visibleLabel : hiddenLabel);
    }

    // The panel goes to the side opposite the piece. Example: on a 1000-pixel pad, a piece at x =
    // 600 puts the panel at 0, while a piece at 300 with a 200-pixel panel puts it at 800.
    if (selectedView.getX() > (float) (rootView.getWidth() / 2)) {
      scrollPanel.setX(0.0F);
    } else {
      scrollPanel.setX((float) (rootView.getWidth() - scrollPanel.getWidth()));
    }

    // Both trigger labels always show the pieces' own releaseResetValue, whichever piece is
    // selected.
    if (rightLabelButton != null) {
      PieceState rightShoulderState = (PieceState) ((ImageView) rootView.findViewById(R.id.cgxlib_pieceBtRTr)).getTag();
      rightLabelButton.setText(secondaryLabelPrefix + (rightShoulderState.releaseResetValue ? onLabel : offLabel));
    }

    if (leftLabelButton != null) {
      PieceState leftShoulderState = (PieceState) ((ImageView) rootView.findViewById(R.id.cgxlib_pieceBtLTr)).getTag();
      leftLabelButton.setText(primaryLabelPrefix + (leftShoulderState.releaseResetValue ? onLabel : offLabel));
    }

    applyStateColor(selectedView, 2);
  }

  /**
   * Stores the editor root and prepares every piece: an optional skin drawable, the touch
   * listener, a new PieceState tag and an invisible start. It must run before any other method.
   */
  public final void bindViews(View view) {
    rootView = view;
    boundsView = rootView.findViewById(R.id.cgxlib_bounds);
    boundsView.setTag(new PieceState());
    int[] indices = pieceIds;
    int count = indices.length;

    for (int i = 0; i < count; ++i) {
      int viewId = indices[i];
      View current = rootView.findViewById(viewId);
      // The asset prefix comes from the session config, with null treated as empty; an empty
      // prefix keeps the drawables from the layout.
      String prefix = this.session.config.GetString(Config.BaseTypeString.TorlaLiaAssets);
      if (prefix == null) {
        prefix = "";
      }

      prefix = prefix.isEmpty() ? prefix : prefix.toLowerCase();
      Resources resources = rootView.getResources();
      String packageName = rootView.getContext().getPackageName();
      if (!prefix.isEmpty()) {
        // The string tag from the layout is read before setTag replaces it with a PieceState, so
        // this order must stay. Example: prefix "Neo" and tag "bta" look up drawable
        // "cgxlib_neo_bta".
        String tag = (String) current.getTag();
        if (tag != null) {
          int resId = resources.getIdentifier("cgxlib_" + prefix + "_" + tag, "drawable", packageName);
          // getIdentifier returns 0 when no such drawable exists, and the layout image is kept
          // then.
          if (resId != 0) {
            Drawable drawable = resources.getDrawable(resId);
            if (drawable != null) {
              ((ImageView) current).setImageDrawable(drawable);
            }
          }
        }
      }

      current.setBackgroundColor(0);
      current.setOnTouchListener(touchListener);
      current.setTag(new PieceState());
      current.setVisibility(View.INVISIBLE);
    }

    cancelImage = rootView.findViewById(R.id.cgxlib_cancel);
    cancelImage.setOnClickListener(this);
    scrollPanel = rootView.findViewById(R.id.cgxlib_controlPanel);
    // Raises the panel above pieces; a selected piece is raised only to Z 10.
    scrollPanel.setZ(19.0F);
    increaseScaleButton = rootView.findViewById(R.id.cgxlib_scaleUp);
    // The panel buttons are optional in the layout, so each one is wired only if found;
    // cancelImage and scrollPanel are used without a check.
    if (increaseScaleButton != null) {
      increaseScaleButton.setOnClickListener(this);
    }

    decreaseScaleButton = rootView.findViewById(R.id.cgxlib_scaleDown);
    if (decreaseScaleButton != null) {
      decreaseScaleButton.setOnClickListener(this);
    }

    alphaUpButton = rootView.findViewById(R.id.cgxlib_alphaUp);
    if (alphaUpButton != null) {
      alphaUpButton.setOnClickListener(this);
    }

    alphaDownButton = rootView.findViewById(R.id.cgxlib_alphaDown);
    if (alphaDownButton != null) {
      alphaDownButton.setOnClickListener(this);
    }

    lockButton = rootView.findViewById(R.id.cgxlib_lock);
    if (lockButton != null) {
      lockButton.setOnClickListener(this);
    }

    rotateButton = rootView.findViewById(R.id.cgxlib_rotate);
    if (rotateButton != null) {
      rotateButton.setOnClickListener(this);
    }

    visibilityButton = rootView.findViewById(R.id.cgxlib_visibility);
    if (visibilityButton != null) {
      visibilityButton.setOnClickListener(this);
    }

    resetButton = rootView.findViewById(R.id.cgxlib_reset);
    if (resetButton != null) {
      resetButton.setOnClickListener(this);
    }

    globalAlphaUpButton = rootView.findViewById(R.id.cgxlib_allAlphaUp);
    if (globalAlphaUpButton != null) {
      globalAlphaUpButton.setOnClickListener(this);
    }

    globalAlphaDownButton = rootView.findViewById(R.id.cgxlib_allAlphaDown);
    if (globalAlphaDownButton != null) {
      globalAlphaDownButton.setOnClickListener(this);
    }

    loadButton = rootView.findViewById(R.id.cgxlib_load);
    if (loadButton != null) {
      loadButton.setOnClickListener(this);
    }

    saveButton = rootView.findViewById(R.id.cgxlib_save);
    if (saveButton != null) {
      saveButton.setOnClickListener(this);
    }

    saveAsButton = rootView.findViewById(R.id.cgxlib_saveAs);
    if (saveAsButton != null) {
      saveAsButton.setOnClickListener(this);
    }

    warningTypeTwoButton = rootView.findViewById(R.id.cgxlib_warningTwo);
    if (warningTypeTwoButton != null) {
      warningTypeTwoButton.setOnClickListener(this);
    }

    warningTypeThreeButton = rootView.findViewById(R.id.cgxlib_warningThree);
    if (warningTypeThreeButton != null) {
      warningTypeThreeButton.setOnClickListener(this);
    }

    flipButton = rootView.findViewById(R.id.cgxlib_flip);
    if (flipButton != null) {
      flipButton.setVisibility(View.GONE);
      flipButton.setOnClickListener(this);
    }

    leftLabelButton = rootView.findViewById(R.id.cgxlib_leftTrigger);
    if (leftLabelButton != null) {
      leftLabelButton.setOnClickListener(this);
    }

    rightLabelButton = rootView.findViewById(R.id.cgxlib_rightTrigger);
    if (rightLabelButton != null) {
      rightLabelButton.setOnClickListener(this);
    }
  }

  /**
   * Paints a piece by mode: 0 throws, 1 gives the resting colour (transparent, or magenta if
   * hidden), 2 gives the selected colour, 3 gives red for a blocker, and any other mode clears the
   * colour.
   */
  public final void applyStateColor(View view, int mode) {
    if (mode == 0) {
      throw new NullPointerException();
    }
    int color = 0;
    switch (mode - 1) {
      case 0:
        color = ((PieceState) view.getTag()).visible ? 0 : magentaColor;
        break;
      case 1:
        PieceState state = (PieceState) view.getTag();
        if (altPalette) {
          color = state.visible ? greenColor : magentaColor;
        } else {
          color = state.locked ? -16777216 : greenColor;
        }
        break;
      case 2:
        color = redColor;
    }

    view.setBackgroundColor(color);
  }

  /**
   * Given null, it uses the current stored layout, then the default one, and returns with nothing
   * changed if both are absent; only this path snapshots savedConfiguration. The array holds
   * objects with name, x and y as centre fractions, width and height as fractions, and
   * orientation. It relies on the base sizes that onGlobalLayout measures.
   */
  public final void loadConfiguration(String json) {
    try {
      boolean shouldSave = false;
      if (json == null) {
        shouldSave = true;
      }

      if (json == null) {
        Config extra = session.config.getExtra(Config.BaseTypeExtra.Application);
        json = extra.GetString(Config.ApplicationTypeString.CurrentTorlaLiaConfiguration);
        if (json == null) {
          json = extra.GetString(Config.ApplicationTypeString.DefaultTorlaLiaConfiguration);
          if (json == null) {
            return;
          }
        }
      }

      int[] indices = pieceIds;
      int count = indices.length;

      int index;
      // Every piece is hidden and marked unused first, so a piece missing from the array stays off
      // and is not saved.
      for (index = 0; index < count; ++index) {
        int viewId = indices[index];
        ImageView view = (ImageView) rootView.findViewById(viewId);
        view.setVisibility(View.GONE);
        ((PieceState) view.getTag()).inUse = false;
      }

      JSONArray array = new JSONArray(json);

      for (int loop = 0; loop < array.length(); ++loop) {
        JSONObject obj = (JSONObject) array.get(loop);
        String name = obj.getString("name");
        int viewId = ((Integer) buttonCodeMap.get(name)).intValue();
        ImageView view = (ImageView) rootView.findViewById(viewId);
        PieceState state = (PieceState) view.getTag();
        state.inUse = true;
        view.setVisibility(View.VISIBLE);
        double width = obj.getDouble("width") * (double) rootView.getWidth();
        double height = obj.getDouble("height") * (double) rootView.getHeight();
        // Turns the centre fraction into a top-left pixel position. Example: pad 1000x500, width
        // 0.2 gives 200 pixels, height 0.2 gives 100, and x 0.5 gives 500 - 100 = 400.
        double x = obj.getDouble("x") * (double) rootView.getWidth() - width / 2.0D;
        double y = obj.getDouble("y") * (double) rootView.getHeight() - height / 2.0D;
        int orientation = obj.getInt("orientation");
        // 1 maps to 90 degrees and -1 to 270, keeping width and height as given. 0 maps to 0 and 2
        // to 180, and these swap them; any other value also swaps but keeps the previous
        // initialRotation.
        if (orientation == 1) {
          state.initialRotation = 90;
        } else if (orientation == -1) {
          state.initialRotation = 270;
        } else {
          if (orientation == 0) {
            state.initialRotation = 0;
          } else if (orientation == 2) {
            state.initialRotation = 180;
          }
          double tempHeight = width;
          width = height;
          height = tempHeight;
        }

        // A loaded piece starts unlocked, unscaled, opaque, visible and with releaseResetValue
        // set, and these values are also its reset targets.
        state.locked = false;
        state.initialX = x;
        state.initialY = y;
        state.defaultX = x;
        state.defaultY = y;
        // The layout height is set against the base width and the layout width against the base
        // height. Example: after the swap, height 200 on base width 100 gives initScaleX 2.0.
        state.initScaleX = height / (double) state.baseWidth;
        state.initScaleY = width / (double) state.baseHeight;
        state.currentX = x;
        state.currentY = y;
        state.initialScale = 0;
        state.scale = 0;
        state.rotation = state.initialRotation;
        state.initialAlpha = 1.0F;
        state.alpha = 1.0F;
        state.initialVisible = true;
        state.visible = true;
        state.initialReleaseResetValue = true;
        state.releaseResetValue = true;
        view.setBackgroundColor(0);
        applyTransform(view);
      }

      if (shouldSave) {
        savedConfiguration = buildConfigJson();
      }

      globalAlphaDownButton.setEnabled(true);
      globalAlphaUpButton.setEnabled(true);
    } catch (JSONException ex) {
      throw new RuntimeException(ex);
    }

    // Each successful load ends with no selection and a panel refresh.
    selectedView = null;
    updateControls(2);
  }

  /**
   * Steps every piece, including hidden ones, and returns true if at least one accepted the
   * change; the caller disables the button when none did.
   */
  public final boolean adjustAllAlpha(float delta) {
    int[] indices = pieceIds;
    int count = indices.length;
    boolean result = false;

    for (int i = 0; i < count; ++i) {
      int viewId = indices[i];
      ImageView view = (ImageView) rootView.findViewById(viewId);
      if (adjustAlpha(view, delta)) {
        result = true;
      }
    }

    return result;
  }

  /**
   * A step that would cross the floor (0.5 with altPalette, else 0) or 1.0 is rejected whole.
   * Example: with altPalette, alpha 0.55 minus 0.1 gives 0.45, so nothing changes and the result
   * is false.
   */
  public final boolean adjustAlpha(ImageView view, float delta) {
    PieceState state = (PieceState) view.getTag();
    float limit = altPalette ? 0.5F : 0.0F;
    float newAlpha = state.alpha + delta;
    if (newAlpha >= limit && newAlpha <= 1.0F) {
      state.alpha = newAlpha;
      applyTransform(view);
      return true;
    } else {
      return false;
    }
  }

  /**
   * Tests the new size at the current position and commits it only if nothing blocks it; otherwise
   * the blocker turns red and the scale stays as it was.
   */
  public final void adjustScale(int delta) {
    // The previous blocker first goes back to its resting colour.
    if (overlapView != null) {
      applyStateColor(overlapView, 1);
    }

    PieceState state = (PieceState) selectedView.getTag();
    int oldScale = state.scale;
    int newScale = oldScale + delta;
    double oldWidth = state.displayWidth;
    double oldHeight = state.displayHeight;
    // Predicts the size by removing the old scale and adding the new one. Example: display 225 at
    // scale 25 with delta 25 gives 250. displayWidth already holds any quarter-turn swap.
    float newWidth = (float) (oldWidth - (double) oldScale + (double) newScale);
    float newHeight = (float) (oldHeight - (double) oldScale + (double) newScale);
    overlapView = findOverlap(selectedView, ((PieceState) selectedView.getTag()).currentX, ((PieceState) selectedView.getTag()).currentY, newWidth, newHeight);
    if (overlapView == null) {
      state.scale = newScale;
      applyTransform(selectedView);
    } else {
      applyStateColor(overlapView, 3);
    }
  }

  /**
   * Reads the layout stored under "configuration" and returns false, changing nothing, when it is
   * absent or empty. Otherwise it hides all pieces and fills in each one whose name appears in the
   * JSON.
   */
  public final boolean restoreSavedConfiguration() {
    SharedPreferences preferences = session.config.prefs;
    String json;
    if (preferences == null) {
      json = null;
    } else {
      json = preferences.getString("configuration", "");
    }
    if (json == null || json.isEmpty()) {
      return false;
    } else {
      try {
        int[] indices = pieceIds;
        int count = indices.length;

        for (int index = 0; index < count; ++index) {
          int viewId = indices[index];
          ImageView image = (ImageView) rootView.findViewById(viewId);
          image.setVisibility(View.GONE);
          ((PieceState) image.getTag()).inUse = false;
        }

        JSONObject root = new JSONObject(json);

        for (String id : (Set<String>) buttonCodeMap.keySet()) {
          ImageView image = (ImageView) rootView.findViewById((Integer) buttonCodeMap.get(id));
          JSONObject entry;

          // A name with no entry is skipped, so that piece stays hidden and unused.
          try {
            entry = root.getJSONObject(id);
          } catch (JSONException ex) {
            continue;
          }

          PieceState state = (PieceState) image.getTag();
          state.inUse = true;
          image.setVisibility(View.VISIBLE);
          state.locked = false;
          // Example: X 0.5, displayWidth 0.2 and pad width 1000 give 500 - 100 = 400. The stored
          // display size only places the piece, and applyTransform rebuilds the real size from
          // initScale and scale.
          state.initialX = entry.getDouble("X") * (double) rootView.getWidth()
              - entry.getDouble("displayWidth") * (double) rootView.getWidth() / 2.0D;
          state.initialY = entry.getDouble("Y") * (double) rootView.getHeight()
              - entry.getDouble("displayHeight") * (double) rootView.getHeight() / 2.0D;
          state.initScaleX = entry.getDouble("initScaleX");
          state.initScaleY = entry.getDouble("initScaleY");
          state.currentX = state.initialX;
          state.currentY = state.initialY;
          state.initialRotation = entry.getInt("rotation");
          state.rotation = state.initialRotation;
          state.initialScale = entry.getInt("scale");
          state.scale = state.initialScale;
          state.initialAlpha = (float) entry.getDouble("alpha");
          state.alpha = state.initialAlpha;
          // The stored visibility flag only affects the colour; the view is always made VISIBLE.
          state.initialVisible = entry.getBoolean("visibility");
          state.visible = state.initialVisible;
          state.initialReleaseResetValue = entry.getBoolean("releaseResetValue");
          state.releaseResetValue = state.initialReleaseResetValue;
          applyStateColor(image, 1);
          applyTransform(image);
        }
      } catch (JSONException ex) {
        throw new RuntimeException(ex);
      }

      selectedView = null;
      globalAlphaDownButton.setEnabled(true);
      globalAlphaUpButton.setEnabled(true);
      updateControls(2);
      return true;
    }
  }

  /**
   * Opens the save dialog and passes the current layout only when a snapshot exists and the layout
   * differs from the stored one, unless it also still matches the snapshot while nothing is
   * stored. Example: an untouched default layout that was never saved passes null.
   */
  public final void showSaveDialog() {
    CGXSession session = this.session;
    String configuration = null;

    if (savedConfiguration != null) {
      SharedPreferences preferences = session.config.prefs;
      String savedJson;
      if (preferences == null) {
        savedJson = null;
      } else {
        savedJson = preferences.getString("configuration", "");
      }
      String currentJson = buildConfigJson();
      if (savedJson != null && savedJson.compareTo(currentJson) != 0 && (savedConfiguration.compareTo(currentJson) != 0 || !savedJson.isEmpty())) {
        configuration = currentJson;
      }
    }

    SavePadDialogFragment dialog = new SavePadDialogFragment();
    dialog.session = session;
    dialog.padConfiguration = configuration;
    dialog.show(activity.getFragmentManager(), "DialogSavePad");
  }

  /**
   * Shows the editor over the stream, or hides it. Shown, the pieces are measured on the next
   * layout, and the stored layouts are then loaded into them (onGlobalLayout).
   */
  public final void toggleConfigurationMode(boolean enabled) {
    allowActions = enabled ? 0 : 1;
    visibility = enabled ? View.VISIBLE : View.GONE;
    rootView.setVisibility(visibility);
    if (enabled) {
      // The listener is added each time the editor is shown, and onGlobalLayout removes it on its
      // first call, so measuring runs once per showing.
      rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    } else if (selectedView != null) {
      // Hiding the editor returns the selected piece to its resting colour and clears the
      // selection.
      applyStateColor(selectedView, 1);
      selectedView = null;
    }
    // Asks for a layout pass, which triggers onGlobalLayout.
    rootView.requestLayout();
  }

  /**
   * Does nothing while a piece is selected. Otherwise it selects the first visible piece in
   * pieceIds order and raises it; if none is visible, nothing is selected.
   */
  public final void selectFirstVisible() {
    if (selectedView == null) {
      int[] indices = pieceIds;
      int count = indices.length;

      for (int i = 0; i < count; ++i) {
        int viewId = indices[i];
        ImageView view = (ImageView) rootView.findViewById(viewId);
        if (view.getVisibility() == View.VISIBLE) {
          selectedView = view;
          applyStateColor(selectedView, 2);
          selectedView.setZ(10.0F);
          updateControls(1);
          break;
        }
      }
    }

  }

  @Override
  public final void onClick(View view) {
    if (view == cancelImage) {
      if (selectedView != null) {
        applyStateColor(selectedView, 1);
        selectedView = null;
        updateControls(2);
      }
    } else if (view == lockButton) {
      if (selectedView == null) {
        return;
      }

      PieceState state = (PieceState) selectedView.getTag();
      state.locked = !state.locked;
      if (selectedView != null) {
        if (((PieceState) selectedView.getTag()).locked) {
          selectedView.setBackgroundColor(-16777216);
          if (lockButton != null) {
            lockButton.setText("Unlock");
          }
        } else {
          selectedView.setBackgroundColor(greenColor);
          if (lockButton != null) {
            lockButton.setText("Lock");
          }
        }
      }
    } else if (view == increaseScaleButton) {
      adjustScale(25);
      updateControls(3);
    } else if (view == decreaseScaleButton) {
      adjustScale(-25);
      updateControls(3);
    } else if (view == alphaDownButton) {
      adjustAlpha(selectedView, -0.1F);
      updateControls(3);
    } else if (view == alphaUpButton) {
      adjustAlpha(selectedView, 0.1F);
      updateControls(3);
    } else if (view == rotateButton) {
      if (selectedView == null) {
        return;
      }

      PieceState state = (PieceState) selectedView.getTag();
      if (state.baseWidth == state.baseHeight) {
        return;
      }

      // Turns in 90-degree steps and wraps 270 back to 0.
      int newRotation = state.rotation + 90;
      if (newRotation >= 360) {
        newRotation = 0;
      }
      if (overlapView != null) {
        applyStateColor(overlapView, 1);
      }
      // Height and width are passed swapped, which tests the footprint after the quarter turn.
      overlapView = findOverlap(selectedView, ((PieceState) selectedView.getTag()).currentX, ((PieceState) selectedView.getTag()).currentY, selectedView.getHeight(), selectedView.getWidth());
      if (overlapView == null) {
        state.rotation = newRotation;
        applyTransform(selectedView);
        updateControls(3);
      } else {
        applyStateColor(overlapView, 3);
      }
    } else if (view == visibilityButton) {
      PieceState state = (PieceState) selectedView.getTag();
      state.visible = !state.visible;
      updateControls(3);
    } else if (view == resetButton) {
      if (selectedView == null) {
        return;
      }

      if (((PieceState) selectedView.getTag()).locked) {
        return;
      }

      ImageView currentView = selectedView;
      PieceState state = (PieceState) currentView.getTag();
      state.locked = false;
      ImageView overlap = findOverlap(currentView, state.initialX, state.initialY, currentView.getWidth(), currentView.getHeight());
      if (overlap == null) {
        state.currentX = state.initialX;
        state.currentY = state.initialY;
        state.rotation = state.initialRotation;
        state.scale = state.initialScale;
        state.alpha = state.initialAlpha;
        state.visible = state.initialVisible;
        state.releaseResetValue = state.initialReleaseResetValue;
        applyTransform(currentView);
      }

      updateControls(3);
    } else if (view == globalAlphaDownButton) {
      // The button whose step nothing accepted is disabled, and the opposite button is always
      // enabled again.
      if (!adjustAllAlpha(-0.1F)) {
        globalAlphaDownButton.setEnabled(false);
      }

      globalAlphaUpButton.setEnabled(true);
      updateControls(3);
    } else if (view == globalAlphaUpButton) {
      if (!adjustAllAlpha(0.1F)) {
        globalAlphaUpButton.setEnabled(false);
      }

      globalAlphaDownButton.setEnabled(true);
      updateControls(3);
    } else if (view == loadButton) {
        // The false result for a missing saved layout is ignored, so the click then does nothing.
        restoreSavedConfiguration();
    } else if (view == saveButton) {
      Config config = session.config;
      String configuration = buildConfigJson();
      SharedPreferences preferences = config.prefs;
      if (preferences != null) {
        // commit writes synchronously before the click returns; with no preferences the save is
        // dropped.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("configuration", configuration);
        editor.commit();
      }
    } else if (view == saveAsButton) {
      showSaveDialog();
    } else if (view == warningTypeTwoButton) {
      // The two warning buttons open the same dialog on this controller, with selectedIndex 2 or
      // 3.
      WarningPadDialogFragment warningDialog = new WarningPadDialogFragment();
      warningDialog.controller = this;
      warningDialog.selectedIndex = 2;
      warningDialog.show(activity.getFragmentManager(), "DialogWarningPad");
    } else if (view == warningTypeThreeButton) {
      WarningPadDialogFragment warningDialog = new WarningPadDialogFragment();
      warningDialog.controller = this;
      warningDialog.selectedIndex = 3;
      warningDialog.show(activity.getFragmentManager(), "DialogWarningPad");
    } else if (view == flipButton) {
      // Flip toggles the selected piece's releaseResetValue and updates only its own label.
      PieceState state = (PieceState) selectedView.getTag();
      state.releaseResetValue = !state.releaseResetValue;
      flipButton.setText(state.releaseResetValue ? flippedLabel : unflippedLabel);
    } else if (view == rightLabelButton) {
      PieceState state = (PieceState) ((ImageView) rootView.findViewById(R.id.cgxlib_pieceBtRTr)).getTag();
      state.releaseResetValue = !state.releaseResetValue;
      updateControls(3);
    } else if (view == leftLabelButton) {
      PieceState state = (PieceState) ((ImageView) rootView.findViewById(R.id.cgxlib_pieceBtLTr)).getTag();
      state.releaseResetValue = !state.releaseResetValue;
      updateControls(3);
    }

  }

  @Override
  public final void onGlobalLayout() {
    // Removed first so this runs once per layout pass that toggleConfigurationMode arms.
    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    pendingLayouts = 0;
    int[] indices = pieceIds;
    int count = indices.length;

    int index;
    for (index = 0; index < count; ++index) {
      int viewId = indices[index];
      View child = rootView.findViewById(viewId);
      PieceState state = (PieceState) child.getTag();
      // Only pieces not yet measured take their current size as base, are pinned to it and get a
      // posted CountdownTask; on later showings none qualify.
      if (state.baseWidth == 0 || state.baseHeight == 0) {
        state.baseWidth = child.getWidth();
        state.baseHeight = child.getHeight();
        child.setLayoutParams(new RelativeLayout.LayoutParams(state.baseWidth, state.baseHeight));
        ++pendingLayouts;
        child.post(new CountdownTask(this));
      }
    }

    // When no piece needed measuring, the first visible piece is selected right away.
    if (pendingLayouts == 0) {
      selectFirstVisible();
    }

  }
}
