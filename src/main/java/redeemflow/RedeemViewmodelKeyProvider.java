package redeemflow;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of RedeemViewmodel: its class name.
 */
public final class RedeemViewmodelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.galsavik.jiogamestv.redeem.RedeemViewmodel");
  }
}
