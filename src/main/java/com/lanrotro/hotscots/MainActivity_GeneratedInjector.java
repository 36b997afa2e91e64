/*
 * Declares the injection hook for MainActivity, which ActivityC implements.
 */
package com.lanrotro.hotscots;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
