/*
 * Holds an acknowledgement message of ten fields, of which only id is required, and converts it to
 * and from a tagged-field format through WireProtocol. read() consumes tagged fields until a stop
 * marker and fills the matching public fields. write() emits each present field in ascending tag
 * order and then a stop marker. Both call validate(), so a struct without an id can be neither
 * decoded nor encoded. Presence means non-null for object fields and a bit in setFields for the
 * primitive errorCode; isEqualTo, compareFields, toString and write all use the same presence
 * tests, and setters return the instance so calls can be chained.
 */
package unnamed;

import java.io.Serializable;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

public class PushActionAckNotification
  implements ProtocolStruct, Serializable, Cloneable
{
  /**
   * Struct name passed to writeStructBegin. Each FieldDesc below pairs a type code with a tag, and
   * the tags match the case labels in read(). No field here uses tag 6, so read() skips that tag
   * through its default branch.
   */
  private static final StructDesc structDesc = new StructDesc("XmPushActionAckNotification");
  private static final FieldDesc debugFieldDesc = new FieldDesc("", (byte)11, (short)1);
  private static final FieldDesc targetFieldDesc = new FieldDesc("", (byte)12, (short)2);
  private static final FieldDesc idFieldDesc = new FieldDesc("", (byte)11, (short)3);
  private static final FieldDesc appIdFieldDesc = new FieldDesc("", (byte)11, (short)4);
  private static final FieldDesc typeFieldDesc = new FieldDesc("", (byte)11, (short)5);
  /**
   * Type code 10 is the one read() decodes with readI64.
   */
  private static final FieldDesc errorCodeFieldDesc = new FieldDesc("", (byte)10, (short)7);
  private static final FieldDesc reasonFieldDesc = new FieldDesc("", (byte)11, (short)8);
  /**
   * Type code 13 marks the extra map, whose keys and values are both strings.
   */
  private static final FieldDesc extraFieldDesc = new FieldDesc("", (byte)13, (short)9);
  private static final FieldDesc packageNameFieldDesc = new FieldDesc("", (byte)11, (short)10);
  private static final FieldDesc categoryFieldDesc = new FieldDesc("", (byte)11, (short)11);
  public String debug;
  /**
   * Nested struct, encoded through its own write() inside field tag 2.
   */
  public PushTarget target;
  public String id;
  public String appId;
  public String type;
  /**
   * Bit 0 records whether errorCode holds a value. A primitive long cannot be null, so without
   * this bit a default 0 and an explicit 0 could not be told apart.
   */
  private BitSet setFields = new BitSet(1);
  /**
   * Assigning this public field directly leaves bit 0 clear, so the value is not written, compared
   * or printed; setErrorCode or markErrorCodeSet(true) is needed to make it count.
   */
  public long errorCode = 0L;

  public String reason;
  /**
   * Null means absent; an empty map counts as present and is written with a zero count.
   */
  public Map<String, String> extra;
  public String packageName;
  public String category;

  public boolean hasType() {
    return this.type != null; }

  public boolean isErrorCodeSet() {
    return this.setFields.get(0);
  }

  public boolean hasReason() {
    return this.reason != null; }

  /**
   * The cast is unchecked, so an argument of another type throws ClassCastException. A null
   * argument fails later, at that.getClass() in compareFields.
   */
  @Override
  public int compareTo(Object otherObject) {
    return compareFields((PushActionAckNotification)otherObject);
  }

  public PushActionAckNotification setErrorCode(long errorCode_)
  {
    this.errorCode = errorCode_;
    markErrorCodeSet(true);
    return this;
  }

  public PushActionAckNotification setTarget(PushTarget target_) {
    this.target = target_;
    return this;
  }

  /**
   * Passing null here makes the struct fail validate() on the next write().
   */
  public PushActionAckNotification setId(String id_)
  {
    this.id = id_;
    return this;
  }

  /**
   * Fields are taken in whatever order the stream delivers them. Fields missing from the stream
   * keep their current values, including the errorCode bit, so reading into a reused instance can
   * mix old and new data.
   */
  @Override
  public void read(WireProtocol iprot) throws WireProtocolException {
    iprot.readStructBegin();
    FieldDesc field = iprot.readFieldBegin(); do {
      // Type 0 is the stop marker that writeFieldStop emits, and it ends the loop.
      if (field.type == 0) {
        break;
      }
      MapDesc mapDesc;
      String key;
      switch (field.id) {
      case 1:
        // A known tag with an unexpected type code is skipped rather than rejected, which keeps
        // the stream aligned on the next field.
        if (field.type == 11)
          this.debug = iprot.readString();
        else
          ProtocolUtil.skip(iprot, field.type);
        break;
      case 2:
        if (field.type == 12)
        {
          // A fresh PushTarget is built for each read, so a target object held earlier is left
          // unchanged.
          this.target = new PushTarget();
          this.target.read(iprot);
        }
        else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 3:
        if (field.type == 11)
          this.id = iprot.readString();
        else
          ProtocolUtil.skip(iprot, field.type);
        break;
      case 4:
        if (field.type == 11)
          this.appId = iprot.readString();
        else
          ProtocolUtil.skip(iprot, field.type);
        break;
      case 5:
        if (field.type == 11)
          this.type = iprot.readString();
        else
          ProtocolUtil.skip(iprot, field.type);
        break;
      // Reading errorCode must also set bit 0; otherwise write() would drop it and isEqualTo would
      // treat it as absent.
      case 7:
        if (field.type == 10)
        {
          this.errorCode = iprot.readI64();
          markErrorCodeSet(true);
        }
        else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 8:
        if (field.type == 11)
          this.reason = iprot.readString();
        else
          ProtocolUtil.skip(iprot, field.type);
        break;
      case 9:
        if (field.type == 13)
        {
          mapDesc = iprot.readMapBegin();
          // Capacity is twice the announced count. For example, a size of 6 asks for 12, which
          // HashMap rounds up to 16. A negative size makes the HashMap constructor throw
          // IllegalArgumentException.
          this.extra = new HashMap(mapDesc.size * 2);
          for (int i = 0; i < mapDesc.size; i++) {
            key = iprot.readString();
            String value = iprot.readString();
            // A duplicate key overwrites the earlier one, so the last value wins and the map can
            // end up with fewer than mapDesc.size entries.
            this.extra.put(key, value);
          }
          iprot.readMapEnd();
        }
        else {
          ProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 10:
        if (field.type == 11)
          this.packageName = iprot.readString();
        else
          ProtocolUtil.skip(iprot, field.type);
        break;
      case 11:
        if (field.type == 11)
          this.category = iprot.readString();
        else
          ProtocolUtil.skip(iprot, field.type);
        break;
      // Unknown tags, including 6, are consumed and discarded.
      default:
        ProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
      field = iprot.readFieldBegin();
    } while (true);

    iprot.readStructEnd();

    // This runs only after the whole struct has been consumed, so a missing id raises
    // RequiredFieldException with the stream already past this struct.
    validate();
  }

  /**
   * Passing false hides errorCode from write, isEqualTo, compareFields and toString without
   * resetting its value.
   */
  public void markErrorCodeSet(boolean isSet) {
    this.setFields.set(0, isSet);
  }

  public boolean hasDebug() {
    return this.debug != null; }

  /**
   * A field matches when it is absent on both sides, or present on both and equal; a field present
   * on only one side makes the structs unequal. Fields are checked in tag order, and the first
   * difference returns false.
   */
  public boolean isEqualTo(PushActionAckNotification that) {
    if (that == null) return false;

    boolean this_present_debug = hasDebug();
    boolean that_present_debug = that.hasDebug();
    if ((this_present_debug) || (that_present_debug)) {
      if ((!this_present_debug) || (!that_present_debug)) return false;
      if (!this.debug.equals(that.debug)) return false;
    }

    boolean this_present_target = hasTarget();
    boolean that_present_target = that.hasTarget();
    if ((this_present_target) || (that_present_target)) {
      if ((!this_present_target) || (!that_present_target)) return false;
      // Uses PushTarget.isEqualTo rather than equals.
      if (!this.target.isEqualTo(that.target)) return false;
    }

    boolean this_present_id = hasId();
    boolean that_present_id = that.hasId();
    if ((this_present_id) || (that_present_id)) {
      if ((!this_present_id) || (!that_present_id)) return false;
      if (!this.id.equals(that.id)) return false;
    }

    boolean this_present_appId = hasAppId();
    boolean that_present_appId = that.hasAppId();
    if ((this_present_appId) || (that_present_appId)) {
      if ((!this_present_appId) || (!that_present_appId)) return false;
      if (!this.appId.equals(that.appId)) return false;
    }

    boolean this_present_type = hasType();
    boolean that_present_type = that.hasType();
    if ((this_present_type) || (that_present_type)) {
      if ((!this_present_type) || (!that_present_type)) return false;
      if (!this.type.equals(that.type)) return false;
    }

    boolean this_present_errorCode = isErrorCodeSet();
    boolean that_present_errorCode = that.isErrorCodeSet();
    if ((this_present_errorCode) || (that_present_errorCode)) {
      if ((!this_present_errorCode) || (!that_present_errorCode)) return false;
      if (this.errorCode != that.errorCode) return false;
    }

    boolean this_present_reason = hasReason();
    boolean that_present_reason = that.hasReason();
    if ((this_present_reason) || (that_present_reason)) {
      if ((!this_present_reason) || (!that_present_reason)) return false;
      if (!this.reason.equals(that.reason)) return false;
    }

    boolean this_present_extra = hasExtra();
    boolean that_present_extra = that.hasExtra();
    if ((this_present_extra) || (that_present_extra)) {
      if ((!this_present_extra) || (!that_present_extra)) return false;
      // Map.equals compares entries regardless of iteration order.
      if (!this.extra.equals(that.extra)) return false;
    }

    boolean this_present_packageName = hasPackageName();
    boolean that_present_packageName = that.hasPackageName();
    if ((this_present_packageName) || (that_present_packageName)) {
      if ((!this_present_packageName) || (!that_present_packageName)) return false;
      if (!this.packageName.equals(that.packageName)) return false;
    }

    boolean this_present_category = hasCategory();
    boolean that_present_category = that.hasCategory();
    if ((this_present_category) || (that_present_category)) {
      if ((!this_present_category) || (!that_present_category)) return false;
      if (!this.category.equals(that.category)) return false;
    }

    return true;
  }

  /**
   * Returns the held map itself, so changes made through it alter this struct and what write()
   * emits.
   */
  public Map<String, String> getExtra() {
    return this.extra; }

  public boolean hasExtra() {
    return this.extra != null;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Arguments that are not PushActionAckNotification instances give false; all others go to
   * isEqualTo.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if ((that instanceof PushActionAckNotification)) {
      return isEqualTo((PushActionAckNotification)that);
    }
    return false;
  }

  public PushActionAckNotification setType(String type_)
  {
    this.type = type_;
    return this;
  }

  public String getId() {
    return this.id;
  }

  /**
   * Orders the two structs field by field in tag order. For each field, an absent value sorts
   * before a present one because Boolean false precedes true, and values are compared only when
   * both are present. For example, if this has no debug and that has one, the result is negative
   * before any later field is examined.
   */
  public int compareFields(PushActionAckNotification that)
  {
    int lastComparison = 0;
    // Objects of different runtime classes, such as a subclass, are ordered by class name instead
    // of by content.
    if (!getClass().equals(that.getClass())) {
      return getClass().getName().compareTo(that.getClass().getName());
    }

    lastComparison = Boolean.valueOf(hasDebug()).compareTo(Boolean.valueOf(that.hasDebug()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasDebug()) {
      lastComparison = ValueComparator.compareString(this.debug, that.debug);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasTarget()).compareTo(Boolean.valueOf(that.hasTarget()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasTarget()) {
      lastComparison = ValueComparator.compareStructs(this.target, that.target);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasId()).compareTo(Boolean.valueOf(that.hasId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasId()) {
      lastComparison = ValueComparator.compareString(this.id, that.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasAppId()).compareTo(Boolean.valueOf(that.hasAppId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasAppId()) {
      lastComparison = ValueComparator.compareString(this.appId, that.appId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasType()).compareTo(Boolean.valueOf(that.hasType()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasType()) {
      lastComparison = ValueComparator.compareString(this.type, that.type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isErrorCodeSet()).compareTo(Boolean.valueOf(that.isErrorCodeSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isErrorCodeSet()) {
      lastComparison = ValueComparator.compareLongs(this.errorCode, that.errorCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasReason()).compareTo(Boolean.valueOf(that.hasReason()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasReason()) {
      lastComparison = ValueComparator.compareString(this.reason, that.reason);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasExtra()).compareTo(Boolean.valueOf(that.hasExtra()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasExtra()) {
      lastComparison = ValueComparator.compareMaps(this.extra, that.extra);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasPackageName()).compareTo(Boolean.valueOf(that.hasPackageName()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasPackageName()) {
      lastComparison = ValueComparator.compareString(this.packageName, that.packageName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasCategory()).compareTo(Boolean.valueOf(that.hasCategory()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasCategory()) {
      lastComparison = ValueComparator.compareString(this.category, that.category);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public PushActionAckNotification setAppId(String appId_)
  {
    this.appId = appId_;
    return this;
  }

  /**
   * Validation runs first, so a struct without an id throws before anything reaches oprot.
   */
  @Override
  public void write(WireProtocol oprot)
    throws WireProtocolException
  {
    validate();

    oprot.writeStructBegin(structDesc);
    if ((this.debug != null) && (hasDebug())) {
      oprot.writeFieldBegin(debugFieldDesc);
      oprot.writeString(this.debug);
      oprot.writeFieldEnd();
    }
    if ((this.target != null) && (hasTarget())) {
      oprot.writeFieldBegin(targetFieldDesc);
      this.target.write(oprot);
      oprot.writeFieldEnd();
    }
    // id is tested only for null because validate() has just guaranteed it is non-null.
    if (this.id != null) {
      oprot.writeFieldBegin(idFieldDesc);
      oprot.writeString(this.id);
      oprot.writeFieldEnd();
    }
    if ((this.appId != null) && (hasAppId())) {
      oprot.writeFieldBegin(appIdFieldDesc);
      oprot.writeString(this.appId);
      oprot.writeFieldEnd();
    }
    if ((this.type != null) && (hasType())) {
      oprot.writeFieldBegin(typeFieldDesc);
      oprot.writeString(this.type);
      oprot.writeFieldEnd();
    }
    // The presence bit, not the value, decides whether errorCode is sent, so an errorCode of 0 is
    // written if it was set.
    if (isErrorCodeSet()) {
      oprot.writeFieldBegin(errorCodeFieldDesc);
      oprot.writeI64(this.errorCode);
      oprot.writeFieldEnd();
    }
    if ((this.reason != null) && (hasReason())) {
      oprot.writeFieldBegin(reasonFieldDesc);
      oprot.writeString(this.reason);
      oprot.writeFieldEnd();
    }
    if ((this.extra != null) && (hasExtra())) {
      oprot.writeFieldBegin(extraFieldDesc);
      // The header declares string keys and values, both type code 11, and the entry count, which
      // must match the number of pairs written next.
      oprot.writeMapBegin(new MapDesc((byte)11, (byte)11, this.extra.size()));
      // Entries are written in the map's own iteration order.
      for (Map.Entry entry : this.extra.entrySet()) {
        oprot.writeString((String)entry.getKey());
        oprot.writeString((String)entry.getValue());
      }
      oprot.writeMapEnd();
      oprot.writeFieldEnd();
    }
    if ((this.packageName != null) && (hasPackageName())) {
      oprot.writeFieldBegin(packageNameFieldDesc);
      oprot.writeString(this.packageName);
      oprot.writeFieldEnd();
    }
    if ((this.category != null) && (hasCategory())) {
      oprot.writeFieldBegin(categoryFieldDesc);
      oprot.writeString(this.category);
      oprot.writeFieldEnd();
    }
    // The stop marker is what ends read()'s loop on the receiving side.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public boolean hasTarget() {
    return this.target != null; }

  public PushActionAckNotification setReason(String reason_) {
    this.reason = reason_;
    return this;
  }

  public boolean hasId() {
    return this.id != null; }

  public boolean hasPackageName() {
    return this.packageName != null; }

  public PushActionAckNotification setPackageName(String packageName_) {
    this.packageName = packageName_;
    return this;
  }

  public boolean hasAppId() {
    return this.appId != null; }

  public boolean hasCategory() {
    return this.category != null;
  }

  /**
   * Optional fields appear only when present, but id is always printed, even as null. For example,
   * with only id "abc" and errorCode 5 set, the result is XmPushActionAckNotification(id:abc,
   * errorCode:5).
   */
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("XmPushActionAckNotification(");
    boolean first = true;
    if (hasDebug()) {
      sb.append("debug:");
      if (this.debug == null)
        sb.append("null");
      else {
        sb.append(this.debug);
      }
      first = false;
    }
    if (hasTarget()) {
      if (!first)
        sb.append(", ");
      sb.append("target:");
      if (this.target == null)
        sb.append("null");
      else {
        sb.append(this.target);
      }
      first = false;
    }
    // first is false here only if debug or target was printed.
    if (!first)
      sb.append(", ");
    sb.append("id:");
    if (this.id == null)
      sb.append("null");
    else {
      sb.append(this.id);
    }
    // Because id is always printed before this point, every later field can prepend ", " without
    // checking first.
    if (hasAppId()) {
      sb.append(", ");
      sb.append("appId:");
      if (this.appId == null)
        sb.append("null");
      else {
        sb.append(this.appId);
      }
    }
    if (hasType()) {
      sb.append(", ");
      sb.append("type:");
      if (this.type == null)
        sb.append("null");
      else {
        sb.append(this.type);
      }
    }
    if (isErrorCodeSet()) {
      sb.append(", ");
      sb.append("errorCode:");
      sb.append(this.errorCode);
    }
    if (hasReason()) {
      sb.append(", ");
      sb.append("reason:");
      if (this.reason == null)
        sb.append("null");
      else {
        sb.append(this.reason);
      }
    }
    if (hasExtra()) {
      sb.append(", ");
      sb.append("extra:");
      if (this.extra == null)
        sb.append("null");
      else {
        sb.append(this.extra);
      }
    }
    if (hasPackageName()) {
      sb.append(", ");
      sb.append("packageName:");
      if (this.packageName == null)
        sb.append("null");
      else {
        sb.append(this.packageName);
      }
    }
    if (hasCategory()) {
      sb.append(", ");
      sb.append("category:");
      if (this.category == null)
        sb.append("null");
      else {
        sb.append(this.category);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  public String getType() {
    return this.type;
  }

  /**
   * Only id is required; every other field may be absent. The message embeds toString(), which
   * prints a missing id as null.
   */
  public void validate()
    throws RequiredFieldException
  {
    if (this.id == null)
      throw new RequiredFieldException("Required field 'id' was not present! Struct: " + toString());
  }
}
