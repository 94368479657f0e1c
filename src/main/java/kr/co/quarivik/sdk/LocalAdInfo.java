/*
 * Copy of one ad's display, link, share and sound fields, taken from an AdInfo at construction,
 * plus a play round given by the caller. Every field is a primitive or a String, so later changes
 * to the AdInfo do not reach this copy. toString lists all twelve fields.
 */
package kr.co.quarivik.sdk;

import kr.co.quarivik.model.AdInfo;

public final class LocalAdInfo
{
  public String adMessage;
  public int adSeq;
  public String adTitle;
  public String bannerPath;
  public int linkType;
  public String linkValue;
  public int playRound;
  public int priority;
  public String shareMessage;
  public boolean shareable;
  /**
   * Package-private, unlike the other display fields. shareTitle is private, and in this class
   * only toString reads it.
   */
  String soundPath;
  private String shareTitle;

  public LocalAdInfo(AdInfo adInfo, int playRound)
  {
    this.adSeq = adInfo.getAdSeq();
    this.adTitle = adInfo.getAdTitle();
    this.adMessage = adInfo.getAdMessage();
    this.soundPath = adInfo.getSoundPath();
    this.bannerPath = adInfo.getBannerPath();
    this.linkType = adInfo.getLinkType();
    this.linkValue = adInfo.getLinkValue();
    this.priority = adInfo.getPriority();
    this.shareTitle = adInfo.getShareTitle();
    this.shareMessage = adInfo.getShareMessage();
    this.playRound = playRound;
    this.shareable = adInfo.isShareable();
  }

  public final String toString()
  {
    return "LocalAdInfo{adSeq=" + this.adSeq + ", adTitle='" + this.adTitle + '\'' + ", adMessage='" + this.adMessage + '\'' + ", soundPath='" + this.soundPath + '\'' + ", bannerPath='" + this.bannerPath + '\'' + ", linkType=" + this.linkType + ", linkValue='" + this.linkValue + '\'' + ", priority=" + this.priority + ", playRound=" + this.playRound + ", shareTitle='" + this.shareTitle + '\'' + ", shareMessage='" + this.shareMessage + '\'' + ", shareable=" + this.shareable + '}';
  }
}
