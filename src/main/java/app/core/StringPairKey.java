package app.core;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Name pair serialized as a version byte, two UTF strings and an extra-data length.
 */
public final class StringPairKey implements Externalizable {

   private static final long serialVersionUID = -3910681415330989598L;
   public String primaryName;
   public String secondaryName;

   public StringPairKey() {
   }

   public StringPairKey(String primaryName, String secondaryName) {
      this.primaryName = primaryName;
      this.secondaryName = secondaryName;
   }

   /**
    * After deserialization this instance is replaced by whatever MeasureUnit.of returns for the
    * two names.
    */
   private Object readResolve() {
     return MeasureUnit.of(this.primaryName, this.secondaryName);
   }

   @Override
   public final void readExternal(ObjectInput input) throws IOException {

      // format version, not checked
      input.readByte();

      this.primaryName = input.readUTF();
      this.secondaryName = input.readUTF();
      // length of trailing extra data, which is read and discarded
      short extraLength = input.readShort();
      if (extraLength > 0) {
         byte[] extra = new byte[extraLength];
         input.read(extra, 0, extraLength);
      }
   }

   @Override
   public final void writeExternal(ObjectOutput output) throws IOException {

      // Same layout readExternal expects: version 0, both names, extra length 0.
      output.writeByte(0);

      output.writeUTF(this.primaryName);
      output.writeUTF(this.secondaryName);
      output.writeShort((short)0);
   }
}
