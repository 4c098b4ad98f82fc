package app.core;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class NumberFormatProxy implements Externalizable {

   private static final long serialVersionUID = 1L;
   public String name;
   public String typeId;


   /**
    * On deserialization this object is replaced by a PhaseHolder built from the registry entry for
    * name (a number skeleton) in the locale typeId names; a missing entry fails at getClass.
    */
   private Object readResolve() {
      String key = this.name;
      TaggedRef defaults = Constants4.DEFAULT_PARAMS;
      TaggedRef ref = (TaggedRef)TaggedRegistry.INSTANCE.lookup(key, null);
      Keys keys = Keys.forTag(this.typeId);
      ref.getClass();
      VersionedTemplate binding = new VersionedTemplate(ref, 1, keys);
      return new PhaseHolder(binding, binding.resolve().encoder);
   }

   @Override
   public final void readExternal(ObjectInput input) throws IOException {
      // The leading byte is read and dropped; typeId then name must keep the same order as
      // writeExternal.
      input.readByte();
      this.typeId = input.readUTF();
      this.name = input.readUTF();
   }

   @Override
   public final void writeExternal(ObjectOutput output) throws IOException {
      output.writeByte(0);
      output.writeUTF(this.typeId);
      output.writeUTF(this.name);
   }
}
