/*
 * Room entity for one tracked offer install, holding the offer and advertiser ids, package name,
 * tracking list, rtId and store type. Equality and hashing use only the package name, which is how
 * list lookups detect a package that is already stored.
 */
package com.app.meta.sdk.core.meta.install;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 用来记录正在安装和已安装，但安装事件未上报的 Offer 信息
 * 一个 packageName 只能存一个 InstallingOffer
 */
@Entity
public class InstallingOffer {

  /**
   * Stays 0 until the row is stored; the DAO insert turns 0 into a generated key, and queryAll
   * fills in the stored value.
   */
  @PrimaryKey(autoGenerate = true)
  public int id;
  /**
   * Not set by the constructor; only queryAll assigns it from the row.
   */
  @ColumnInfo(name = "offer_wall_id")
  public String offerWallId;
  @ColumnInfo(name = "offer_id")
  public long offerId;
  @ColumnInfo(name = "package_name")
  public String packageName;
  @ColumnInfo(name = "advertise_id")
  public long advertiseId;
  /**
   * Stored as one string column via StringListConverter.
   */
  @ColumnInfo(name = "event_track")
  public ArrayList<String> eventTrackList;
  @ColumnInfo(name = "rt_id")
  public String rtId;
  /**
   * Checked with MetaAdvertiser.isOfflineStore during the install check.
   */
  @ColumnInfo(name = "ast")
  public int appStoreType;


  /**
   * id and offerWallId keep their defaults, 0 and null.
   */
  public InstallingOffer(long offerId, String packageName, long advertiseId, ArrayList<String> eventTrackList, String rtId, int appStoreType) {
    this.offerId = offerId;
    this.packageName = packageName;
    this.advertiseId = advertiseId;
    this.eventTrackList = eventTrackList;
    this.rtId = rtId;
    this.appStoreType = appStoreType;
  }

  /**
   * 重写 equals，通过 packageName 判断
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof InstallingOffer)) return false;
    InstallingOffer that = (InstallingOffer) o;
    // Two offers that both have a null package name compare equal.
    return Objects.equals(packageName, that.packageName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(packageName);
  }

  @Override
  public String toString() {
    return "InstallingOffer{" +
        "id=" + id +
        ", offerWallId='" + offerWallId + '\'' +
        ", offerId=" + offerId +
        ", packageName='" + packageName + '\'' +
        ", advertiseId=" + advertiseId +
        ", eventTrackList=" + eventTrackList +
        ", rtId=" + rtId +
        ", appStoreType=" + appStoreType +
        '}';
  }
}
