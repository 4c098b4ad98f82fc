/*
 * Supplies a ComponentRegistrar when get is called, chosen by mKind. Kind 0 loads the class named
 * by the string in mValue and calls its no-argument constructor. Kind 1 casts mValue to a
 * registrar. Any other kind wraps mValue, as an AppHandle, in a new InstallationsRegistrar. The
 * constructor only stores the two values, so every cast, lookup and failure happens inside get.
 */
package app.core;

import android.util.Log;

import com.google.firebase.components.ComponentRegistrar;

import java.lang.reflect.InvocationTargetException;

public final class ComponentRegistrarSupplier implements Supplier2 {
    public final int mKind;
    public final Object mValue;

    @Override
    public final Object get() {
        switch (this.mKind) {
            case 0:
                String string = (String) this.mValue;
                try {
                    Class cls = Class.forName(string);
                    // A class that exists but does not implement ComponentRegistrar is an error,
                    // unlike a missing class.
                    if (ComponentRegistrar.class.isAssignableFrom(cls)) {
                        return (ComponentRegistrar) cls.getDeclaredConstructor().newInstance();
                    }
                    throw new ComponentException(String.format("Class %s is not an instance of %s", string, "com.google.firebase.components.ComponentRegistrar"));
                } catch (ClassNotFoundException e) {
                    // A missing class is only logged and yields null, so callers of get must
                    // handle a null registrar for kind 0.
                    Log.w("ComponentDiscovery", String.format("Class %s is not an found.", string));
                    return null;
                } catch (IllegalAccessException e2) {
                    throw new ComponentException(String.format("Could not instantiate %s.", string), e2);
                } catch (InstantiationException e3) {
                    throw new ComponentException(String.format("Could not instantiate %s.", string), e3);
                } catch (NoSuchMethodException e4) {
                    throw new ComponentException(String.format("Could not instantiate %s", string), e4);
                } catch (InvocationTargetException e5) {
                    throw new ComponentException(String.format("Could not instantiate %s", string), e5);
                }
            case 1:
                return (ComponentRegistrar) this.mValue;
            default:
                AppHandle app = (AppHandle) this.mValue;
                Object lock = FirebaseInstallationsController.lock;
                return new InstallationsRegistrar(app);
        }
    }

    public ComponentRegistrarSupplier(int i, Object obj) {
        this.mKind = i;
        this.mValue = obj;
    }
}
