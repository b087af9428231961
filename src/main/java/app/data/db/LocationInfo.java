package app.data.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Objects;

import app.common.view.CommonHelpers;
import com.google.gson.annotations.SerializedName;

@Entity(tableName = "funme_my_location_info")
public final class LocationInfo implements Serializable {
  /**
   * 0 means not yet stored; the insert query turns 0 into NULL so SQLite picks a new id.
   */
  @PrimaryKey(autoGenerate = true)
  public int id;
  @SerializedName("city")
  public String city;
  @SerializedName("state")
  public String state;
  @SerializedName("address")
  public String address;
  @SerializedName("country")
  public String country;
  @SerializedName("longitude")
  public double longitude;
  @SerializedName("latitude")
  public double latitude;
  
  /**
   * Full constructor including id; findById builds each row it reads through it.
   */
  public LocationInfo(int id, String city, String state, String address, String country,
      double longitude, double latitude) {
    this.id = id;
    this.city = city;
    this.state = state;
    this.address = address;
    this.country = country;
    this.longitude = longitude;
    this.latitude = latitude;
  }
  
  public String toString() {
    return "LocationInfo(id=" + this.id + ", city=" + this.city + ", state=" + this.state +
        ", address=" + this.address + ", country=" + this.country + ", longitude=" + this.longitude +
        ", latitude=" + this.latitude + ')';
  }
  
  /**
   * Folds id, then city, state, address and country through CommonHelpers.hashMix. It adds the
   * longitude hash, multiplies by 31 and adds the latitude hash, covering every field equals
   * checks.
   */
  public int hashCode() {
    return Double.hashCode(this.latitude) +
        (Double.hashCode(this.longitude) + CommonHelpers.hashMix(this.country, CommonHelpers.hashMix(this.address, CommonHelpers.hashMix(this.state, CommonHelpers.hashMix(this.city, Integer.valueOf(this.id).hashCode() * 31, 31), 31), 31), 31)) * 31;
  }
  
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof LocationInfo)) {
      return false;
    } else {
      LocationInfo other = (LocationInfo)o;
      if (this.id != other.id) {
        return false;
      } else if (!Objects.equals(this.city, other.city)) {
        return false;
      } else if (!Objects.equals(this.state, other.state)) {
        return false;
      } else if (!Objects.equals(this.address, other.address)) {
        return false;
      } else if (!Objects.equals(this.country, other.country)) {
        // Objects.equals boxes the doubles, so Double.equals applies: NaN equals NaN and 0.0
        // differs from -0.0, consistent with the Double.hashCode values used for hashing.
        return false;
      } else if (!Objects.equals(this.longitude, other.longitude)) {
        return false;
      } else if (!Objects.equals(this.latitude, other.latitude)) {
        return false;
      } else {
        return true;
      }
    }
  }
}
