package com.king.world.game.spower.calculations;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
