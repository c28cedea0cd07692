/*
 * Names a list of SubscriptionStatusItem so it can be used as one type.
 */
package com.galsavik.jiogamestv.models.sub

class SubscriptionStatus : ArrayList<SubscriptionStatusItem>()
