package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class ShortKeyTable extends Storage {

  static final long serialVersionUID = 1L;

  public transient short[] values;

  public float weight;

  public short tag;

  public boolean added;

  @Override
  public int allocateTable( int desiredSize ) {
    int capacity = super.allocateTable( desiredSize );
    this.values = new short[capacity];
    return capacity;
  }

  @Override
  public void removeAt( int position ) {
    // The removed slot's value is overwritten with tag before the base class updates its state.
    this.values[position] = this.tag;
    super.removeAt( position );
  }

  @Override
  public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException {
    // Skips the leading byte written by writeExternal; the read order must mirror the write order
    // exactly.
    in.readByte();
    super.readExternal( in );
    this.tag = in.readShort();
    this.weight = in.readFloat();
  }

  public final int insertKey( short key ) {
    // Masking the sign bit keeps the slot index non-negative; key -1 hashes to 0x7fffffff.
    int hash = 0x7fffffff & key;
    int index = hash % this.states.length;
    byte state = this.states[index];
    this.added = false;
    if( state == 0 ) {
      this.added = true;
      this.values[index] = key;
      this.states[index] = 1;
      return index;
    }
    // An existing key returns -index - 1, so a negative result means found and a non-negative one
    // means placed.
    if( state == 1 && this.values[index] == key ) return -index - 1;

    int capacity = this.values.length;
    int probe = ViewUtils3.wrapIndex( capacity, 2, hash, 1 );

    int indexForKey = index;
    int firstDeleted = -1;
    do {
      // State 2 marks a removed slot; the first one is remembered and reused only once a free slot
      // proves the key absent.
      if( state == 2 && firstDeleted == -1 ) {
        firstDeleted = index;
      }
      index -= probe;
      if( index < 0 ) {
        index += capacity;
      }

      state = this.states[index];
      if( state == 0 ) {
        if( firstDeleted != -1 ) {
          // Reusing a removed slot leaves added false; only taking a free slot sets it.
          this.values[firstDeleted] = key;
          this.states[firstDeleted] = 1;
          return firstDeleted;
        } else {
          this.added = true;
          this.values[index] = key;
          this.states[index] = 1;
          return index;
        }
      }
      if( state == 1 && this.values[index] == key ) {
        return -index - 1;
      }
    } while( index != indexForKey );

    if( firstDeleted != -1 ) {
      this.values[firstDeleted] = key;
      this.states[firstDeleted] = 1;
      return firstDeleted;
    }

    // Reached when the probe wraps back to the start slot without meeting a free or removed slot.
    throw new IllegalStateException( "No free or removed slots available. Key set full?!!" );
  }

  @Override
  public void writeExternal( ObjectOutput out ) throws IOException {
    out.writeByte( 0 );
    super.writeExternal( out );
    out.writeShort( this.tag );
    out.writeFloat( this.weight );
  }
}
