/*
 * Exposes one shared AppHelper instance as an interface constant.
 */
package app.core;

public interface ConstantHolder {
   AppHelper defaultInstance = new AppHelper();
}
