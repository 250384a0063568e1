/*
 * Creates LineupViewModel instances, which need no dependencies. create hands out one shared
 * factory from a holder class, yet each get or newInstance call still builds a new view model.
 */
package org.fensatro.app.features.main.matchcentre.lineups;

import dagger.internal.Factory;

public final class LineupViewModel_Factory implements Factory<LineupViewModel> {
  @Override
  public LineupViewModel get() {
    return newInstance();
  }

  public static LineupViewModel_Factory create() {
    return LineupViewModel_Factory.InstanceHolder.INSTANCE;
  }

  public static LineupViewModel newInstance() {
    return new LineupViewModel();
  }

  private static final class InstanceHolder {
    private static final LineupViewModel_Factory INSTANCE = new LineupViewModel_Factory();
  }
}
