package net.cyritro.campusdigital;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "net.cyritro.campusdigital.sae";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sae";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "5.0.2";
  public static final String ENTITY_ID = "00000000-0000-0000-0000-000000000000";
  public static final String NAME = "Northfield College";
  public static final boolean FORCE_UPDATE = true;
}
