package com.selrerix.helper;

/** Application-specific resources. */
public final class R {

  private R() {}

  /** Attribute resources. */
  public static final class attr {
    private attr() {}

    public static final int datatext = 0x7f0401ef;
    public static final int datatextColor = 0x7f0401f0;
    public static final int datatextSize = 0x7f0401f1;
    public static final int datatype = 0x7f0401f2;
    public static final int layoutOrientation = 0x7f04032d;
    public static final int marginTop = 0x7f040388;
    public static final int unitOnTop = 0x7f040640;
    public static final int unittext = 0x7f040641;
    public static final int unittextColor = 0x7f040642;
    public static final int unittextSize = 0x7f040643;
    public static final int unittype = 0x7f040644;
  }

  /** Id resources. */
  public static final class id {
    private id() {}

    public static final int center = 0x7f090174;
    public static final int id_1 = 0x7f090317;
    public static final int id_2 = 0x7f090318;
    public static final int left = 0x7f09052c;
  }

  /** String resources. */
  public static final class string {
    private string() {}

    public static final int app_name = 0x7f1204aa;
  }

  /** Style resources. */
  public static final class style {
    private style() {}

    public static final int AppThemeFitsSystemWindows = 0x7f13001e;
    public static final int AppThemeFullScreen = 0x7f13001f;
  }

  /** Styleable resources. */
  public static final class styleable {
    private styleable() {}

    public static final int[] TwoLineTextLayout =
        new int[] {
          0x7f0401ef, 0x7f0401f0, 0x7f0401f1, 0x7f0401f2,
          0x7f04032d, 0x7f040388, 0x7f040640, 0x7f040641,
          0x7f040642, 0x7f040643, 0x7f040644
        };
    public static final int TwoLineTextLayout_datatext = 0;
    public static final int TwoLineTextLayout_datatextColor = 1;
    public static final int TwoLineTextLayout_datatextSize = 2;
    public static final int TwoLineTextLayout_datatype = 3;
    public static final int TwoLineTextLayout_layoutOrientation = 4;
    public static final int TwoLineTextLayout_marginTop = 5;
    public static final int TwoLineTextLayout_unitOnTop = 6;
    public static final int TwoLineTextLayout_unittext = 7;
    public static final int TwoLineTextLayout_unittextColor = 8;
    public static final int TwoLineTextLayout_unittextSize = 9;
    public static final int TwoLineTextLayout_unittype = 10;
  }
}
