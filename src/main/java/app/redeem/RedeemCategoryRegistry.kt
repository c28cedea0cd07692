/*
 * Maps each category display name to the drawables shown when its filter button is selected or
 * deselected, plus that button's id. The map is filled once, when the object is first accessed. A
 * key must match a category name character for character, or the lookup returns null.
 * getCategories hands out the map itself, so any change a caller makes is seen by every later
 * caller.
 */
package app.redeem

import com.galsavik.jiogamestv.R

object RedeemCategoryRegistry {
    /**
     * A HashMap does not keep insertion order, so callers that need a display order must sort the
     * entries themselves.
     */
    private var categories = HashMap<String, ImageModel>()

    init {
        // "All" is registered the same way as a real category and has its own button id.
        categories["All"] = ImageModel(R.drawable.redeem_selected_all, R.drawable.redeem_deselected_all,"ar_f_all")
        categories["Automobile"] = ImageModel(R.drawable.redeem_selected_automobile, R.drawable.redeem_deselected_automobile,"ar_f_a")
        categories["Beauty & Personal Care"] = ImageModel(R.drawable.redeem_selected_beautypersonalcare, R.drawable.redeem_deselected_beautypersonalcare,"ar_f_bp")
        categories["Entertainment & Games"] = ImageModel(R.drawable.redeem_selected_entertainmentgames, R.drawable.redeem_deselected_entertainmentgames,"ar_f_eg")
        categories["Food & Restaurant"] = ImageModel(R.drawable.redeem_selected_foodrestaurant, R.drawable.redeem_deselected_foodrestaurant,"ar_f_fr")
        categories["Gift & Celebration"] = ImageModel(R.drawable.redeem_selected_giftcelebration, R.drawable.redeem_deselected_giftcelebration,"ar_f_gc")
        categories["Grocery"] = ImageModel(R.drawable.redeem_selected_grocery, R.drawable.redeem_deselected_grocery,"ar_f_g")
        categories["Health & Wellness"] = ImageModel(R.drawable.redeem_selected_healthwellness, R.drawable.redeem_deselected_healthwellness,"ar_f_hw")
        categories["Home & Decoracoration"] = ImageModel(R.drawable.redeem_selected_homedecoration, R.drawable.redeem_deselected_homedecoration,"ar_f_hd")
        categories["Hotels"] = ImageModel(R.drawable.redeem_selected_hotels, R.drawable.redeem_deselected_hotels,"ar_f_h")
        categories["Learnings & Education"] = ImageModel(R.drawable.redeem_selected_learningseducation, R.drawable.redeem_deselected_learningseducation,"ar_f_le")
        categories["Lifestyle"] = ImageModel(R.drawable.redeem_selected_lifestyle, R.drawable.redeem_deselected_lifestyle,"ar_f_l")
        categories["Others"] = ImageModel(R.drawable.redeem_selected_others, R.drawable.redeem_deselected_others,"ar_f_o")
        categories["Payment & Platform"] = ImageModel(R.drawable.redeem_selected_paymentplatform, R.drawable.redeem_deselected_paymentplatform,"ar_f_pp")
        categories["Printing"] = ImageModel(R.drawable.redeem_selected_printing, R.drawable.redeem_deselected_printing,"ar_f_p")
        categories["Telecom & Internet"] = ImageModel(R.drawable.redeem_selected_telecominternet, R.drawable.redeem_deselected_telecominternet,"ar_f_ti")
        categories["Travel"] = ImageModel(R.drawable.redeem_selected_travel, R.drawable.redeem_deselected_travel,"ar_f_t")
    }

    /**
     * Returns the same mutable instance every time, not a copy.
     */
    fun getCategories(): HashMap<String, ImageModel> {
        return categories
    }
}
