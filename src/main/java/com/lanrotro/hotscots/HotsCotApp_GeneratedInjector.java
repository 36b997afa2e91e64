/*
 * Declares the injection hook for HotsCotApp, which the root component SingletonC implements.
 */
package com.lanrotro.hotscots;

public interface HotsCotApp_GeneratedInjector {
  void injectHotsCotApp(HotsCotApp hotsCotApp);
}
