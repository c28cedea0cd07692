/*
 * Holds a fixed lookup from redeem category display names to each one's icon and button id, filled
 * once by the initializer when the object is first used.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui

import com.galsavik.jiogamestv.R

object RedeemCategories {
   /**
    * The map is a public var holding a mutable HashMap, so callers can replace or change it; get
    * needs the display name exactly as written here, including the & signs and spelling, and
    * returns null for any other name. HashMap keeps no order, so iterating will not follow the
    * order of the puts.
    */
   var map:HashMap<String,Category> = HashMap()
   /**
    * Every key below is distinct, so no put overwrites an earlier entry and the map ends with
    * seventeen categories.
    */
   init{
      map.put("All", Category(R.drawable.ic_category_all,"ar_f_all"))
      map.put("Automobile", Category(R.drawable.ic_category_automobile,"ar_f_a"))
      map.put("Beauty & Personal Care", Category(R.drawable.ic_category_beauty,"ar_f_bp"))
      map.put("Entertainment & Games", Category(R.drawable.ic_category_entertainment,"ar_f_eg"))
      map.put("Food & Restaurant", Category(R.drawable.ic_category_food,"ar_f_fr"))
      map.put("Gift & Celebration", Category(R.drawable.ic_category_gift,"ar_f_gc"))
      map.put("Grocery", Category(R.drawable.ic_category_grocery,"ar_f_g"))
      map.put("Health & Wellness", Category(R.drawable.ic_category_health,"ar_f_hw"))
      map.put("Home & Decoracoration", Category(R.drawable.ic_category_home_decor,"ar_f_hd"))
      map.put("Hotels", Category(R.drawable.ic_category_hotel,"ar_f_h"))
      map.put("Learnings & Education", Category(R.drawable.ic_category_learning_education,"ar_f_le"))
      map.put("Lifestyle", Category(R.drawable.ic_category_lifestyle,"ar_f_l"))
      map.put("Others", Category(R.drawable.ic_category_others,"ar_f_o"))
      map.put("Payment & Platform", Category(R.drawable.ic_category_payment,"ar_f_pp"))
      map.put("Printing", Category(R.drawable.ic_category_printing,"ar_f_p"))
      map.put("Telecom & Internet", Category(R.drawable.ic_category_telecom,"ar_f_ti"))
      map.put("Travel", Category(R.drawable.ic_category_travel,"ar_f_t"))
   }
}
