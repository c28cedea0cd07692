/*
 * Declares three environment constants, STAGE, PROD and DEV, in ordinal order.
 */
package config.env

enum class AppEnvironment {
    STAGE,
    PROD,
    DEV,
    ;
}
