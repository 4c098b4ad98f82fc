/*
 * Immutable value holder for twelve nullable descriptor fields, with field-wise equality, a
 * matching hash and a readable dump. The constructor, equals, hashCode and toString all walk the
 * fields in the same declaration order. Adding or removing a field means touching all four, or
 * equal objects could hash differently.
 */
package app.core;

public final class AndroidClientInfo extends AbstractHolder2 {
   /**
    * Boxed Integer rather than int, so an unknown SDK level can be stored as null like the string
    * fields.
    */
   public final Integer sdkVersion;
   public final String model;
   public final String hardware;
   public final String device;
   public final String product;
   public final String osBuild;
   public final String manufacturer;
   public final String fingerprint;
   public final String locale;
   public final String country;
   public final String mccMnc;
   public final String applicationBuild;

   public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {
      this.sdkVersion = sdkVersion;
      this.model = model;
      this.hardware = hardware;
      this.device = device;
      this.product = product;
      this.osBuild = osBuild;
      this.manufacturer = manufacturer;
      this.fingerprint = fingerprint;
      this.locale = locale;
      this.country = country;
      this.mccMnc = mccMnc;
      this.applicationBuild = applicationBuild;
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof AbstractHolder2)) {
         return false;
      } else {
         AndroidClientInfo other = (AndroidClientInfo)obj;
         // Each field is compared null-safely: two nulls match, and a null never matches a
         // non-null value. The nesting reaches true only when all twelve fields match. Any
         // mismatch falls through to the final false.
         if (this.sdkVersion == null ? other.sdkVersion == null : this.sdkVersion.equals(other.sdkVersion)) {
            if (this.model == null ? other.model == null : this.model.equals(other.model)) {
               if (this.hardware == null ? other.hardware == null : this.hardware.equals(other.hardware)) {
                  if (this.device == null ? other.device == null : this.device.equals(other.device)) {
                     if (this.product == null ? other.product == null : this.product.equals(other.product)) {
                        if (this.osBuild == null ? other.osBuild == null : this.osBuild.equals(other.osBuild)) {
                           if (this.manufacturer == null ? other.manufacturer == null : this.manufacturer.equals(other.manufacturer)) {
                              if (this.fingerprint == null ? other.fingerprint == null : this.fingerprint.equals(other.fingerprint)) {
                                 if (this.locale == null ? other.locale == null : this.locale.equals(other.locale)) {
                                    if (this.country == null ? other.country == null : this.country.equals(other.country)) {
                                       if (this.mccMnc == null ? other.mccMnc == null : this.mccMnc.equals(other.mccMnc)) {
                                          if (this.applicationBuild == null ? other.applicationBuild == null : this.applicationBuild.equals(other.applicationBuild)) {
                                             return true;
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // The hash XORs each field's hash into the running value and multiplies by 1000003 after
      // each step, with null counting as 0. For example, a null sdkVersion makes this first step
      // 1000003 * 1000003, which wraps in int arithmetic to -721379959.
      int hash = ((this.sdkVersion == null ? 0 : this.sdkVersion.hashCode()) ^ 1000003) * 1000003;
      hash = (hash ^ (this.model == null ? 0 : this.model.hashCode())) * 1000003;
      hash = (hash ^ (this.hardware == null ? 0 : this.hardware.hashCode())) * 1000003;
      hash = (hash ^ (this.device == null ? 0 : this.device.hashCode())) * 1000003;
      hash = (hash ^ (this.product == null ? 0 : this.product.hashCode())) * 1000003;
      hash = (hash ^ (this.osBuild == null ? 0 : this.osBuild.hashCode())) * 1000003;
      hash = (hash ^ (this.manufacturer == null ? 0 : this.manufacturer.hashCode())) * 1000003;
      hash = (hash ^ (this.fingerprint == null ? 0 : this.fingerprint.hashCode())) * 1000003;
      hash = (hash ^ (this.locale == null ? 0 : this.locale.hashCode())) * 1000003;
      hash = (hash ^ (this.country == null ? 0 : this.country.hashCode())) * 1000003;
      hash = (hash ^ (this.mccMnc == null ? 0 : this.mccMnc.hashCode())) * 1000003;
      // The last field is XORed in without a trailing multiply. The same fields and null handling
      // as equals are used, so equal objects always produce equal hashes.
      return (this.applicationBuild != null ? this.applicationBuild.hashCode() : 0) ^ hash;
   }

   @Override
   public final String toString() {
      // Produces text of the form AndroidClientInfo{sdkVersion=..., model=..., ...}, where null
      // fields print as "null" through StringBuilder.append.
      StringBuilder builder = (new StringBuilder("AndroidClientInfo{sdkVersion=")).append(this.sdkVersion).append(", model=").append(this.model).append(", hardware=").append(this.hardware).append(", device=").append(this.device).append(", product=").append(this.product).append(", osBuild=").append(this.osBuild).append(", manufacturer=").append(this.manufacturer).append(", fingerprint=").append(this.fingerprint).append(", locale=").append(this.locale).append(", country=").append(this.country).append(", mccMnc=").append(this.mccMnc).append(", applicationBuild=");
      // The last value and the closing brace are handed to DuelUtils.appendPair, whose result
      // becomes the returned string.
      return DuelUtils.appendPair(builder, this.applicationBuild, "}");
   }
}
