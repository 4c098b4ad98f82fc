package app.core;

import java.io.IOException;

public final class PrivacyContextEncoder implements Settings2 {
   public static final PrivacyContextEncoder INSTANCE = new PrivacyContextEncoder();
   public static final FieldDescriptor PRIVACY_CONTEXT_KEY = FieldDescriptor.of("privacyContext");
   public static final FieldDescriptor PRODUCT_ID_ORIGIN_KEY = FieldDescriptor.of("productIdOrigin");

   /**
    * value must be a ComplianceData and context a StreamWriter, or the casts throw. privacyContext
    * is written before productIdOrigin.
    */
   @Override
   public final void accept(Object value, Object context) throws IOException {
      ComplianceData data = (ComplianceData)value;
      StreamWriter writer = (StreamWriter)context;
      ComplianceData model = data;
      PrivacyContextBase privacyContext = model.privacyContext;
      writer.writeObject(PRIVACY_CONTEXT_KEY, privacyContext);
      writer.writeObject(PRODUCT_ID_ORIGIN_KEY, model.productIdOrigin);
   }
}
