/*
 * Gives a list of SubscriptionModelItem its own named type.
 */
package com.galsavik.jiogamestv.models.sub

class SubscriptionModel : ArrayList<SubscriptionModelItem>()
