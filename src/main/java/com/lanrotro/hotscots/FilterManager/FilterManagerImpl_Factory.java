/*
 * Supplies FilterManagerImpl objects through Dagger's Factory interface, building a new instance
 * on every get call; one shared factory is returned from create.
 */
package com.lanrotro.hotscots.FilterManager;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FilterManagerImpl_Factory implements Factory<FilterManagerImpl> {
  @Override
  public FilterManagerImpl get() {
    return newInstance();
  }

  public static FilterManagerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterManagerImpl newInstance() {
    return new FilterManagerImpl();
  }

  // This holder class is loaded only when create first reads INSTANCE, so the shared factory is
  // made on first use with no locking.
  private static final class InstanceHolder {
    private static final FilterManagerImpl_Factory INSTANCE = new FilterManagerImpl_Factory();
  }
}
