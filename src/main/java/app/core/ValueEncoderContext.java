package app.core;

import java.io.IOException;

/**
 * Single-use writer that forwards one value to the protobuf encoder under currentField, using
 * flag. A second write of either type throws EncodingException.
 */
public final class ValueEncoderContext implements ValueWriter {

   public final ProtobufDataEncoderContext writer;
   /**
    * This flag is set by the first write and never cleared here, so an instance encodes at most
    * one value.
    */
   public boolean valueWritten = false;
   public boolean flag = false;
   /**
    * currentField and flag are read at the moment of the write, so they must be set before a value
    * is written.
    */
   public FieldDescriptor currentField;

   public ValueEncoderContext(ProtobufDataEncoderContext var1) {
      this.writer = var1;
   }

   @Override
   public ValueWriter writeString(String var1) throws IOException {
      if(this.valueWritten) {
         throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
      } else {
         this.valueWritten = true;
         ProtobufDataEncoderContext var2 = this.writer;
         FieldDescriptor var3 = this.currentField;
         boolean var4 = this.flag;
         var2.writeObject(var3, var1, var4);
         return this;
      }
   }

   @Override
   public ValueWriter writeBoolean(boolean var1) throws IOException {
      if(this.valueWritten) {
         throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
      } else {
         this.valueWritten = true;
         ProtobufDataEncoderContext var2 = this.writer;
         FieldDescriptor var3 = this.currentField;
         boolean var4 = this.flag;
         int var5;
         // A boolean is encoded as the int 1 or 0 through writeInt.
         if(var1) {
            var5 = 1;
         } else {
            var5 = 0;
         }

         var2.writeInt(var3, var5, var4);
         return this;
      }
   }
}
