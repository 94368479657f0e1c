package app.ObviVik;

  /**
   * 리소스 ID 관리를 위한 클래스입니다.
   */
  public final class ResourceIds6 {

      public static final int viewIdFirst = 0x7F0A0003;
      public static final int viewIdSecond = 0x7F0A0004;
      public static final int viewIdThird  = 0x7F0A0002;
      public static final int viewIdFourth = 0x7F0A0000;
      public static final int viewIdFifth  = 0x7F0A0005;
      public static final int viewIdSixth  = 0x7F0A0001;
      public static final int viewIdSeventh = 0x7F0A0006;
  }
