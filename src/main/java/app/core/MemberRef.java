/*
 * Holds an immutable triple of class name, member name and descriptor, and compares, hashes and
 * prints it by value. Any field may be null. Null fields are equal only to null, and they add 0 to
 * the hash. toString prints "class.member#descriptor" and leaves out a null member or descriptor.
 */
package app.core;

public final class MemberRef {
  public final String className;

  public final String memberName;

  public final String descriptor;

  public MemberRef(String className, String memberName, String descriptor) {
    this.className = className;
    this.memberName = memberName;
    this.descriptor = descriptor;
  }

  @Override
  public final boolean equals(Object other) {
    // A null argument fails instanceof, so it returns false.
    if(!(other instanceof MemberRef)) {
       return false;
    } else {
       MemberRef ref = (MemberRef)other;
       String className = this.className;
       // Each field is compared the same way: null on this side requires null on the other side,
       // and otherwise String.equals decides.
       if(className == null) {
          if(ref.className != null) {
             return false;
          }
       } else if(!className.equals(ref.className)) {
          return false;
       }

       String memberName = this.memberName;
       if(memberName == null) {
          if(ref.memberName != null) {
             return false;
          }
       } else if(!memberName.equals(ref.memberName)) {
          return false;
       }

       String descriptor = this.descriptor;
       if(descriptor == null) {
          if(ref.descriptor != null) {
             return false;
          }
       } else if(!descriptor.equals(ref.descriptor)) {
          return false;
       }

       return true;
    }
  }

  @Override
  public final int hashCode() {
    String className = this.className;
    int classHash;
    if(className == null) {
       classHash = 0;
    } else {
       classHash = className.hashCode();
    }

    // The hash is ((371 + h(class)) * 53 + h(member)) * 53 + h(descriptor), with int overflow
    // wrapping. With all three fields null it is 371 * 2809 = 1042139.
    int hash = (371 + classHash) * 53;
    String memberName = this.memberName;
    int memberHash;
    if(memberName == null) {
       memberHash = 0;
    } else {
       memberHash = memberName.hashCode();
    }

    hash = (hash + memberHash) * 53;
    String descriptor = this.descriptor;
    int descriptorHash;
    if(descriptor == null) {
       descriptorHash = 0;
    } else {
       descriptorHash = descriptor.hashCode();
    }

    return hash + descriptorHash;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    // A null class name is still appended and prints as "null"; class "A", no member and
    // descriptor "I" print as "A#I".
    builder.append(this.className);
    if(this.memberName != null) {
       builder.append('.').append(this.memberName);
    }

    if(this.descriptor != null) {
       builder.append('#').append(this.descriptor);
    }

    return builder.toString();
  }
}
