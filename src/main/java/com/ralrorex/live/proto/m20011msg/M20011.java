/*
 * Defines two protocol buffer message types, with a builder for each, plus the file descriptor
 * that both messages describe themselves with. M200110C2S has a required int64 gameCode and five
 * optional int32 values. M200110S2C has a required int32 result, a required int64 gameCode, a
 * required int64 roomId and an optional string error. Each immutable message keeps its values and
 * a presence bitmask, both filled by a stream-parsing constructor or by Builder.buildPartial. The
 * static block at the end parses the embedded descriptor and derives each message's Descriptor and
 * reflection accessor table, which the getDescriptor and internalGetFieldAccessorTable methods
 * read.
 */
package com.ralrorex.live.proto.m20011msg;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Holder for both message classes and their shared descriptor state. The private constructor keeps
 * it from being instantiated, so all access goes through its static members and nested types.
 */
public final class M20011 {
	private M20011() {}

	/**
	 * Widens to the lite overload, so both entry points share one body.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) {registerAllExtensions((ExtensionRegistryLite) registry);}

	/**
	 * Empty because this descriptor declares no extensions, so there is nothing to add to the
	 * registry.
	 */
	public static void registerAllExtensions(ExtensionRegistryLite registry) { }

	/**
	 * Read-only view shared by M200110C2S and its Builder, so code that only reads fields can
	 * accept either one. Each has* method reports presence separately from the value, because an
	 * unset field still reads as 0.
	 */
	public interface M200110C2SOrBuilder extends MessageOrBuilder {
		boolean hasGameCode();

		long getGameCode();

		boolean hasGameMode();

		int getGameMode();

		boolean hasGameSite();

		int getGameSite();

		boolean hasMatchCount();

		int getMatchCount();

		boolean hasMatchLimit();

		int getMatchLimit();

		boolean hasRoomSource();

		int getRoomSource();
	}

	/**
	 * Immutable message. Its values and bitField0_ are assigned only in constructors and in
	 * Builder.buildPartial, which lets the size, hash and initialization results be cached once
	 * computed.
	 */
	public static final class M200110C2S extends GeneratedMessageV3 implements M200110C2SOrBuilder {
		private static final long serialVersionUID = 0;

		private M200110C2S(GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}

		/**
		 * Zeroes every value and leaves bitField0_ at 0, so nothing reports present. This is the
		 * state of DEFAULT_INSTANCE and the starting state of the parsing constructor, which calls
		 * this first.
		 */
		private M200110C2S() {
			gameCode_ = 0L;
			gameMode_ = 0;
			gameSite_ = 0;
			matchCount_ = 0;
			matchLimit_ = 0;
			roomSource_ = 0;
		}

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return unknownFields;
		}

		/**
		 * Reads tags until readTag returns 0 at end of input, or until parseUnknownField returns
		 * false at an end-group tag. A tag is the field number shifted left three bits, ORed with
		 * the wire type: 8 is field 1 as a varint, and 48 is field 6. When a field number repeats,
		 * the later value overwrites the earlier one. Tags not listed here are kept in
		 * unknownFields, so writeTo emits them again.
		 */
		private M200110C2S(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			this();
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						// Java matches switch labels by value, so placing default before the
						// numbered cases changes nothing; it runs only for tags not named below.
						default: {
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								done = true;
							}
							break;
						}
						case 8: {
							// The presence bit is set before the read. If readInt64 throws, the
							// unfinished message attached to the exception reports gameCode as
							// present with value 0.
							bitField0_ |= 0x00000001;
							gameCode_ = input.readInt64();
							break;
						}
						case 16: {
							bitField0_ |= 0x00000002;
							gameMode_ = input.readInt32();
							break;
						}
						case 24: {
							bitField0_ |= 0x00000004;
							gameSite_ = input.readInt32();
							break;
						}
						case 32: {
							bitField0_ |= 0x00000008;
							matchCount_ = input.readInt32();
							break;
						}
						case 40: {
							bitField0_ |= 0x00000010;
							matchLimit_ = input.readInt32();
							break;
						}
						case 48: {
							bitField0_ |= 0x00000020;
							roomSource_ = input.readInt32();
							break;
						}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaches the partly filled message so that a caller such as Builder.mergeFrom
				// can still merge the fields read before the failure.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				// Other I/O failures are wrapped so that the constructor throws only
				// InvalidProtocolBufferException.
				throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
			} finally {
				// Runs on success and on failure alike, so the unfinished message carried by an
				// exception still has a usable unknownFields set.
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		/**
		 * Returns the descriptor built in the outer class's static block; reading it triggers that
		 * block if it has not run yet.
		 */
		public static final Descriptors.Descriptor getDescriptor() {return M20011.internal_static_Platform_ModelM20011_M200110C2S_descriptor;}

		@Override
		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return M20011.internal_static_Platform_ModelM20011_M200110C2S_fieldAccessorTable.ensureFieldAccessorsInitialized(M200110C2S.class,
					Builder.class);
		}

		/**
		 * Presence bits, one per field in field-number order: 0x01 gameCode, 0x02 gameMode, 0x04
		 * gameSite, 0x08 matchCount, 0x10 matchLimit and 0x20 roomSource. The has* methods,
		 * writeTo, getSerializedSize, equals and hashCode all test these bits.
		 */
		private int bitField0_;

		public static final int GAMECODE_FIELD_NUMBER = 1;
		private long gameCode_;

		public boolean hasGameCode() {return ((bitField0_ & 0x00000001) == 0x00000001);}

		/**
		 * Returns 0 when the field was never set. Use hasGameCode to tell an absent field from an
		 * explicit 0.
		 */
		public long getGameCode() {return gameCode_;}

		public static final int GAMEMODE_FIELD_NUMBER = 2;
		private int gameMode_;

		public boolean hasGameMode() {return ((bitField0_ & 0x00000002) == 0x00000002);}

		public int getGameMode() {return gameMode_;}

		public static final int GAMESITE_FIELD_NUMBER = 3;
		private int gameSite_;

		public boolean hasGameSite() {return ((bitField0_ & 0x00000004) == 0x00000004);}

		public int getGameSite() {return gameSite_;}

		public static final int MATCHCOUNT_FIELD_NUMBER = 4;
		private int matchCount_;

		public boolean hasMatchCount() {return ((bitField0_ & 0x00000008) == 0x00000008);}

		public int getMatchCount() {return matchCount_;}

		public static final int MATCHLIMIT_FIELD_NUMBER = 5;
		private int matchLimit_;

		public boolean hasMatchLimit() {return ((bitField0_ & 0x00000010) == 0x00000010);}

		public int getMatchLimit() {return matchLimit_;}

		public static final int ROOMSOURCE_FIELD_NUMBER = 6;
		private int roomSource_;

		public boolean hasRoomSource() {return ((bitField0_ & 0x00000020) == 0x00000020);}

		public int getRoomSource() {return roomSource_;}

		/**
		 * Tri-state cache: -1 means not yet computed, 0 means a required field is missing, and 1
		 * means initialized. The cache is valid because the message never changes.
		 */
		private byte memoizedIsInitialized = -1;

		/**
		 * Only gameCode is checked, so it is the one required field; the other five may be absent.
		 */
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1) return true;
			if (isInitialized == 0) return false;

			if (!hasGameCode()) {
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Writes only fields whose bit is set, in ascending field number, then appends any unknown
		 * fields kept from parsing. An unset field therefore produces no bytes, even though its
		 * getter returns 0.
		 */
		public void writeTo(CodedOutputStream output) throws IOException {
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeInt64(1, gameCode_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeInt32(2, gameMode_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeInt32(3, gameSite_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeInt32(4, matchCount_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeInt32(5, matchLimit_);
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				output.writeInt32(6, roomSource_);
			}
			unknownFields.writeTo(output);
		}

		/**
		 * Caches the result in memoizedSize, where -1 means not yet computed. Example: with only
		 * gameCode=5 set, the tag takes 1 byte and the varint 5 takes 1 byte, so the size is 2. A
		 * negative int32, such as gameMode=-1, is sign-extended to 10 varint bytes, so that field
		 * costs 11.
		 */
		public int getSerializedSize() {
			int size = memoizedSize;
			if (size != -1) return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeInt64Size(1, gameCode_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeInt32Size(2, gameMode_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeInt32Size(3, gameSite_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream.computeInt32Size(4, matchCount_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream.computeInt32Size(5, matchLimit_);
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				size += CodedOutputStream.computeInt32Size(6, roomSource_);
			}
			size += unknownFields.getSerializedSize();
			memoizedSize = size;
			return size;
		}

		/**
		 * Presence must match field by field, and values are compared only where both sides have
		 * the field. As a result, an explicit 0 is not equal to an absent field. Unknown fields
		 * must also be equal.
		 */
		@Override
		public boolean equals(final Object obj) {
			if (obj == this) return true;
			// For any other type, the superclass's reflective comparison decides the result.
			if (!(obj instanceof M200110C2S)) return super.equals(obj);
			M200110C2S other = (M200110C2S) obj;

			boolean result = true;
			result = result && (hasGameCode() == other.hasGameCode());
			if (hasGameCode()) result = result && (getGameCode() == other.getGameCode());
			result = result && (hasGameMode() == other.hasGameMode());
			if (hasGameMode()) result = result && (getGameMode() == other.getGameMode());
			result = result && (hasGameSite() == other.hasGameSite());
			if (hasGameSite()) result = result && (getGameSite() == other.getGameSite());
			result = result && (hasMatchCount() == other.hasMatchCount());
			if (hasMatchCount()) result = result && (getMatchCount() == other.getMatchCount());
			result = result && (hasMatchLimit() == other.hasMatchLimit());
			if (hasMatchLimit()) result = result && (getMatchLimit() == other.getMatchLimit());
			result = result && (hasRoomSource() == other.hasRoomSource());
			if (hasRoomSource()) result = result && (getRoomSource() == other.getRoomSource());
			result = result && unknownFields.equals(other.unknownFields);
			return result;
		}

		/**
		 * Caches the result in memoizedHashCode, where 0 means not yet computed; a hash that
		 * really works out to 0 is recomputed on every call. The hash starts at 41 and mixes in
		 * the descriptor. Each present field then adds its field number and its value. Example:
		 * with only gameCode=5 set and h the value after the descriptor step, the result is
		 * 53*(37*h+1)+5, followed by the unknown-fields step.
		 */
		@Override
		public int hashCode() {
			if (memoizedHashCode != 0) {
				return memoizedHashCode;
			}
			int hash = 41;
			hash = (19 * hash) + getDescriptor().hashCode();
			if (hasGameCode()) {
				hash = (37 * hash) + GAMECODE_FIELD_NUMBER;
				// Internal.hashLong folds the 64-bit value into an int, as Long.hashCode does.
				hash = (53 * hash) + Internal.hashLong(getGameCode());
			}
			if (hasGameMode()) {
				hash = (37 * hash) + GAMEMODE_FIELD_NUMBER;
				hash = (53 * hash) + getGameMode();
			}
			if (hasGameSite()) {
				hash = (37 * hash) + GAMESITE_FIELD_NUMBER;
				hash = (53 * hash) + getGameSite();
			}
			if (hasMatchCount()) {
				hash = (37 * hash) + MATCHCOUNT_FIELD_NUMBER;
				hash = (53 * hash) + getMatchCount();
			}
			if (hasMatchLimit()) {
				hash = (37 * hash) + MATCHLIMIT_FIELD_NUMBER;
				hash = (53 * hash) + getMatchLimit();
			}
			if (hasRoomSource()) {
				hash = (37 * hash) + ROOMSOURCE_FIELD_NUMBER;
				hash = (53 * hash) + getRoomSource();
			}
			hash = (29 * hash) + unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		/**
		 * Every parseFrom overload goes through PARSER. AbstractParser's parseFrom rejects a
		 * message whose isInitialized is false, so input without gameCode fails to parse here.
		 */
		public static M200110C2S parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static M200110C2S parseFrom(
				ByteBuffer data,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static M200110C2S parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static M200110C2S parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static M200110C2S parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static M200110C2S parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		/**
		 * These stream overloads keep the stream's own IOException instead of wrapping it.
		 */
		public static M200110C2S parseFrom(java.io.InputStream input) throws IOException {
			return GeneratedMessageV3.parseWithIOException(PARSER, input);
		}

		public static M200110C2S parseFrom(
				java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
		}

		/**
		 * Reads a varint length prefix first, then exactly that many bytes. This allows several
		 * messages to be read one after another from a single stream.
		 */
		public static M200110C2S parseDelimitedFrom(java.io.InputStream input) throws IOException {
			return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
		}

		public static M200110C2S parseDelimitedFrom(
				java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
		}

		public static M200110C2S parseFrom(CodedInputStream input) throws IOException {
			return GeneratedMessageV3.parseWithIOException(PARSER, input);
		}

		public static M200110C2S parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
		}

		public Builder newBuilderForType() {return newBuilder();}

		/**
		 * Starts from the default instance; toBuilder below then gives an empty builder instead of
		 * copying the defaults field by field.
		 */
		public static Builder newBuilder() {return DEFAULT_INSTANCE.toBuilder();}

		/**
		 * Copies only the fields that are present in prototype, through the typed mergeFrom.
		 */
		public static Builder newBuilder(M200110C2S prototype) {return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);}

		/**
		 * The default instance has no fields set, so it gets a plain new Builder. Any other
		 * message gets a builder with its present fields and unknown fields merged in.
		 */
		public Builder toBuilder() {return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);}

		/**
		 * Used when this message is nested in a parent builder; the parent is then notified
		 * through onChanged and onBuilt.
		 */
		@Override
		protected Builder newBuilderForType(BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		/**
		 * Mutable counterpart of M200110C2S. It holds its own copies of the values and of
		 * bitField0_, which use the same bit layout as the message, until build or buildPartial
		 * copies them out.
		 */
		public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements M200110C2SOrBuilder {
			public static final Descriptors.Descriptor getDescriptor() {return M20011.internal_static_Platform_ModelM20011_M200110C2S_descriptor;}

			@Override
			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return M20011.internal_static_Platform_ModelM20011_M200110C2S_fieldAccessorTable.ensureFieldAccessorsInitialized(M200110C2S.class,
						Builder.class);
			}

			// Construct using M20011.M200110C2S.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (M200110C2S.alwaysUseFieldBuilders) {
				}
			}

			/**
			 * Each value is reset together with its presence bit, so an unset field always holds 0
			 * when buildPartial copies it.
			 */
			public Builder clear() {
				super.clear();
				gameCode_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000001);
				gameMode_ = 0;
				bitField0_ = (bitField0_ & ~0x00000002);
				gameSite_ = 0;
				bitField0_ = (bitField0_ & ~0x00000004);
				matchCount_ = 0;
				bitField0_ = (bitField0_ & ~0x00000008);
				matchLimit_ = 0;
				bitField0_ = (bitField0_ & ~0x00000010);
				roomSource_ = 0;
				bitField0_ = (bitField0_ & ~0x00000020);
				return this;
			}

			public Descriptors.Descriptor getDescriptorForType() {return M20011.internal_static_Platform_ModelM20011_M200110C2S_descriptor;}

			public M200110C2S getDefaultInstanceForType() {return M200110C2S.getDefaultInstance();}

			/**
			 * Throws UninitializedMessageException, which comes from
			 * newUninitializedMessageException, when gameCode was never set. Use buildPartial to
			 * skip that check.
			 */
			public M200110C2S build() {
				M200110C2S result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies every value whether or not its bit is set. Only bits that are set carry over
			 * into the result, so presence is decided by to_bitField0_ alone. No required-field
			 * check is made here.
			 */
			public M200110C2S buildPartial() {
				M200110C2S result = new M200110C2S(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.gameCode_ = gameCode_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.gameMode_ = gameMode_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.gameSite_ = gameSite_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				result.matchCount_ = matchCount_;
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000010;
				}
				result.matchLimit_ = matchLimit_;
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000020;
				}
				result.roomSource_ = roomSource_;
				result.bitField0_ = to_bitField0_;
				// Lets the superclass record that the builder has produced a message and notify a
				// parent builder, if there is one.
				onBuilt();
				return result;
			}

			public Builder clone() {return super.clone();}

			public Builder setField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.setField(field, value);
			}

			public Builder clearField(
					Descriptors.FieldDescriptor field) {
				return super.clearField(field);
			}

			public Builder clearOneof(
					Descriptors.OneofDescriptor oneof) {
				return super.clearOneof(oneof);
			}

			public Builder setRepeatedField(
					Descriptors.FieldDescriptor field,
					int index, Object value) {
				return super.setRepeatedField(field, index, value);
			}

			public Builder addRepeatedField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.addRepeatedField(field, value);
			}

			/**
			 * A message of the same type takes the typed path. Any other message is merged
			 * reflectively by the superclass, matching its fields through descriptors.
			 */
			public Builder mergeFrom(Message other) {
				if (other instanceof M200110C2S) {
					return mergeFrom((M200110C2S) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Only fields present in other overwrite this builder's values; absent ones leave the
			 * current values as they are. The default instance has nothing set, so it returns at
			 * once. Unknown fields are merged rather than replaced.
			 */
			public Builder mergeFrom(M200110C2S other) {
				if (other == M200110C2S.getDefaultInstance()) return this;
				if (other.hasGameCode()) {
					setGameCode(other.getGameCode());
				}
				if (other.hasGameMode()) {
					setGameMode(other.getGameMode());
				}
				if (other.hasGameSite()) {
					setGameSite(other.getGameSite());
				}
				if (other.hasMatchCount()) {
					setMatchCount(other.getMatchCount());
				}
				if (other.hasMatchLimit()) {
					setMatchLimit(other.getMatchLimit());
				}
				if (other.hasRoomSource()) {
					setRoomSource(other.getRoomSource());
				}
				this.mergeUnknownFields(other.unknownFields);
				onChanged();
				return this;
			}

			/**
			 * Not cached like the message's version, because the builder can still change after
			 * any call.
			 */
			public final boolean isInitialized() {
				if (!hasGameCode()) {
					return false;
				}
				return true;
			}

			/**
			 * Uses parsePartialFrom, so no required-field check happens here. If parsing fails,
			 * the finally block still merges the fields read before the error, and then the
			 * exception is rethrown with any wrapped IOException unwrapped.
			 */
			public Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				M200110C2S parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (M200110C2S) e.getUnfinishedMessage();
					throw e.unwrapIOException();
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private int bitField0_;

			private long gameCode_;

			public boolean hasGameCode() {return ((bitField0_ & 0x00000001) == 0x00000001);}

			public long getGameCode() {return gameCode_;}

			/**
			 * Sets the presence bit together with the value, so even a value of 0 then counts as
			 * present. onChanged notifies a parent builder, if there is one.
			 */
			public Builder setGameCode(long value) {
				bitField0_ |= 0x00000001;
				gameCode_ = value;
				onChanged();
				return this;
			}

			/**
			 * Clears the bit and resets the value to 0, so a later buildPartial copies 0 for an
			 * absent field.
			 */
			public Builder clearGameCode() {
				bitField0_ = (bitField0_ & ~0x00000001);
				gameCode_ = 0L;
				onChanged();
				return this;
			}

			private int gameMode_;

			public boolean hasGameMode() {return ((bitField0_ & 0x00000002) == 0x00000002);}

			public int getGameMode() {return gameMode_;}

			/**
			 * Same pattern as setGameCode, using bit 0x02.
			 */
			public Builder setGameMode(int value) {
				bitField0_ |= 0x00000002;
				gameMode_ = value;
				onChanged();
				return this;
			}

			public Builder clearGameMode() {
				bitField0_ = (bitField0_ & ~0x00000002);
				gameMode_ = 0;
				onChanged();
				return this;
			}

			private int gameSite_;

			public boolean hasGameSite() {return ((bitField0_ & 0x00000004) == 0x00000004);}

			public int getGameSite() {return gameSite_;}

			/**
			 * Same pattern, using bit 0x04.
			 */
			public Builder setGameSite(int value) {
				bitField0_ |= 0x00000004;
				gameSite_ = value;
				onChanged();
				return this;
			}

			public Builder clearGameSite() {
				bitField0_ = (bitField0_ & ~0x00000004);
				gameSite_ = 0;
				onChanged();
				return this;
			}

			private int matchCount_;

			public boolean hasMatchCount() {return ((bitField0_ & 0x00000008) == 0x00000008);}

			public int getMatchCount() {return matchCount_;}

			/**
			 * Same pattern, using bit 0x08.
			 */
			public Builder setMatchCount(int value) {
				bitField0_ |= 0x00000008;
				matchCount_ = value;
				onChanged();
				return this;
			}

			public Builder clearMatchCount() {
				bitField0_ = (bitField0_ & ~0x00000008);
				matchCount_ = 0;
				onChanged();
				return this;
			}

			private int matchLimit_;

			public boolean hasMatchLimit() {return ((bitField0_ & 0x00000010) == 0x00000010);}

			public int getMatchLimit() {return matchLimit_;}

			/**
			 * Same pattern, using bit 0x10.
			 */
			public Builder setMatchLimit(int value) {
				bitField0_ |= 0x00000010;
				matchLimit_ = value;
				onChanged();
				return this;
			}

			public Builder clearMatchLimit() {
				bitField0_ = (bitField0_ & ~0x00000010);
				matchLimit_ = 0;
				onChanged();
				return this;
			}

			private int roomSource_;

			public boolean hasRoomSource() {return ((bitField0_ & 0x00000020) == 0x00000020);}

			public int getRoomSource() {return roomSource_;}

			/**
			 * Same pattern, using bit 0x20, the highest one this message uses.
			 */
			public Builder setRoomSource(int value) {
				bitField0_ |= 0x00000020;
				roomSource_ = value;
				onChanged();
				return this;
			}

			public Builder clearRoomSource() {
				bitField0_ = (bitField0_ & ~0x00000020);
				roomSource_ = 0;
				onChanged();
				return this;
			}

			/**
			 * Replaces the unknown-field set entirely; mergeUnknownFields below combines it with
			 * the current set instead.
			 */
			public final Builder setUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.setUnknownFields(unknownFields);
			}

			public final Builder mergeUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.mergeUnknownFields(unknownFields);
			}
		}

		/**
		 * Shared instance with every value 0 and no bits set. The newBuilder and toBuilder methods
		 * compare against this reference to take their fast paths.
		 */
		private static final M200110C2S DEFAULT_INSTANCE;

		static {
			DEFAULT_INSTANCE = new M200110C2S();
		}

		public static M200110C2S getDefaultInstance() {return DEFAULT_INSTANCE;}

		/**
		 * Every parse goes through the parsing constructor above. The returned message has not
		 * been checked for required fields; AbstractParser's parseFrom adds that check.
		 */
		@Deprecated
		public static final Parser<M200110C2S>
				PARSER = new AbstractParser<M200110C2S>() {
			@Override
			public M200110C2S parsePartialFrom(
					com.google.protobuf.CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new M200110C2S(input, extensionRegistry);
			}
		};

		/**
		 * Returns the same PARSER instance, without going through the deprecated field.
		 */
		public static Parser<M200110C2S> parser() {return PARSER;}

		@Override
		public Parser<M200110C2S> getParserForType() {return PARSER;}

		public M200110C2S getDefaultInstanceForType() {return DEFAULT_INSTANCE;}
	}

	/**
	 * Read-only view shared by M200110S2C and its Builder. The error field can be read as a
	 * decoded String or as raw bytes.
	 */
	public interface M200110S2COrBuilder extends MessageOrBuilder {
		boolean hasResult();

		int getResult();

		boolean hasError();

		String getError();

		ByteString getErrorBytes();

		boolean hasGameCode();

		long getGameCode();

		boolean hasRoomId();

		long getRoomId();
	}

	/**
	 * Immutable message with three required fields: result, gameCode and roomId. The error field
	 * may be absent.
	 */
	public static final class M200110S2C extends GeneratedMessageV3 implements M200110S2COrBuilder {
		private static final long serialVersionUID = 0;

		private M200110S2C(GeneratedMessageV3.Builder<?> builder) {
			super(builder);
		}

		/**
		 * error starts as the empty string, so getError on a message without error returns "" and
		 * never null.
		 */
		private M200110S2C() {
			result_ = 0;
			error_ = "";
			gameCode_ = 0L;
			roomId_ = 0L;
		}

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return unknownFields;
		}

		/**
		 * Same loop as the M200110C2S parser. Tag 18 is field 2 with wire type 2, which is
		 * length-delimited.
		 */
		private M200110S2C(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			this();
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						default: {
							if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
								done = true;
							}
							break;
						}
						case 8: {
							bitField0_ |= 0x00000001;
							result_ = input.readInt32();
							break;
						}
						case 18: {
							// Keeps the raw bytes without checking them as UTF-8; getError decodes
							// them later, only when it is called.
							ByteString bs = input.readBytes();
							bitField0_ |= 0x00000002;
							error_ = bs;
							break;
						}
						case 24: {
							bitField0_ |= 0x00000004;
							gameCode_ = input.readInt64();
							break;
						}
						case 32: {
							bitField0_ |= 0x00000008;
							roomId_ = input.readInt64();
							break;
						}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// The partly read message goes out with the exception, so Builder.mergeFrom can
				// merge what was read.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
			} finally {
				// Runs even after a failure, so the unfinished message has its unknown fields.
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {return M20011.internal_static_Platform_ModelM20011_M200110S2C_descriptor;}

		@Override
		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return M20011.internal_static_Platform_ModelM20011_M200110S2C_fieldAccessorTable.ensureFieldAccessorsInitialized(M200110S2C.class,
					Builder.class);
		}

		/**
		 * Presence bits: 0x01 result, 0x02 error, 0x04 gameCode and 0x08 roomId.
		 */
		private int bitField0_;

		public static final int RESULT_FIELD_NUMBER = 1;
		private int result_;

		public boolean hasResult() {return ((bitField0_ & 0x00000001) == 0x00000001);}

		public int getResult() {return result_;}

		public static final int ERROR_FIELD_NUMBER = 2;
		/**
		 * Holds either a String or a ByteString. The getters swap in whichever form they produce.
		 * It is volatile so that a swapped-in form written by one thread is visible to others;
		 * both forms stand for the same field, so a race only repeats a conversion.
		 */
		private volatile Object error_;

		public boolean hasError() {return ((bitField0_ & 0x00000002) == 0x00000002);}

		/**
		 * Decodes the bytes on first use. The String replaces the bytes only when they are valid
		 * UTF-8; otherwise the original bytes stay stored, so writeTo still sends them unchanged.
		 */
		public String getError() {
			Object ref = error_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs =
						(ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					error_ = s;
				}
				return s;
			}
		}

		/**
		 * Encodes a stored String once and keeps the ByteString in its place, so repeated calls
		 * return the same bytes without encoding again.
		 */
		public ByteString getErrorBytes() {
			Object ref = error_;
			if (ref instanceof String) {
				ByteString b =
						ByteString.copyFromUtf8((String) ref);
				error_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int GAMECODE_FIELD_NUMBER = 3;
		private long gameCode_;

		public boolean hasGameCode() {return ((bitField0_ & 0x00000004) == 0x00000004);}

		public long getGameCode() {return gameCode_;}

		public static final int ROOMID_FIELD_NUMBER = 4;
		private long roomId_;

		public boolean hasRoomId() {return ((bitField0_ & 0x00000008) == 0x00000008);}

		/**
		 * Returns 0 when absent, like the other numeric getters.
		 */
		public long getRoomId() {return roomId_;}

		private byte memoizedIsInitialized = -1;

		/**
		 * Checks result, then gameCode, then roomId, and caches the first failure as 0. The error
		 * field is never checked.
		 */
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1) return true;
			if (isInitialized == 0) return false;

			if (!hasResult()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasGameCode()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasRoomId()) {
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output) throws IOException {
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeInt32(1, result_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				// GeneratedMessageV3.writeString accepts either stored form of error_, so writing
				// does not force a conversion.
				GeneratedMessageV3.writeString(output, 2, error_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeInt64(3, gameCode_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeInt64(4, roomId_);
			}
			unknownFields.writeTo(output);
		}

		public int getSerializedSize() {
			int size = memoizedSize;
			if (size != -1) return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeInt32Size(1, result_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				// computeStringSize also accepts either form. For a String, the size is its UTF-8
				// byte length plus the tag and length prefix.
				size += GeneratedMessageV3.computeStringSize(2, error_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeInt64Size(3, gameCode_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream.computeInt64Size(4, roomId_);
			}
			size += unknownFields.getSerializedSize();
			memoizedSize = size;
			return size;
		}

		@Override
		public boolean equals(final Object obj) {
			if (obj == this) return true;
			if (!(obj instanceof M200110S2C)) return super.equals(obj);
			M200110S2C other = (M200110S2C) obj;

			boolean result = true;
			result = result && (hasResult() == other.hasResult());
			if (hasResult()) result = result && (getResult() == other.getResult());
			result = result && (hasError() == other.hasError());
			// Compares decoded strings, so a String on one side and equal bytes on the other still
			// match.
			if (hasError()) result = result && getError().equals(other.getError());
			result = result && (hasGameCode() == other.hasGameCode());
			if (hasGameCode()) result = result && (getGameCode() == other.getGameCode());
			result = result && (hasRoomId() == other.hasRoomId());
			if (hasRoomId()) result = result && (getRoomId() == other.getRoomId());
			result = result && unknownFields.equals(other.unknownFields);
			return result;
		}

		@Override
		public int hashCode() {
			if (memoizedHashCode != 0) {
				return memoizedHashCode;
			}
			int hash = 41;
			hash = (19 * hash) + getDescriptor().hashCode();
			if (hasResult()) {
				hash = (37 * hash) + RESULT_FIELD_NUMBER;
				hash = (53 * hash) + getResult();
			}
			if (hasError()) {
				hash = (37 * hash) + ERROR_FIELD_NUMBER;
				// Hashes the decoded String. The hash is therefore the same whichever form error_
				// currently holds.
				hash = (53 * hash) + getError().hashCode();
			}
			if (hasGameCode()) {
				hash = (37 * hash) + GAMECODE_FIELD_NUMBER;
				hash = (53 * hash) + Internal.hashLong(getGameCode());
			}
			if (hasRoomId()) {
				// hashLong folds roomId into an int, as it does gameCode.
				hash = (37 * hash) + ROOMID_FIELD_NUMBER;
				hash = (53 * hash) + Internal.hashLong(getRoomId());
			}
			hash = (29 * hash) + unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		/**
		 * All parseFrom overloads go through PARSER. The checked variants reject input missing
		 * result, gameCode or roomId.
		 */
		public static M200110S2C parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static M200110S2C parseFrom(
				ByteBuffer data,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static M200110S2C parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static M200110S2C parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static M200110S2C parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static M200110S2C parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static M200110S2C parseFrom(java.io.InputStream input) throws IOException {
			return GeneratedMessageV3.parseWithIOException(PARSER, input);
		}

		public static M200110S2C parseFrom(
				java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
		}

		/**
		 * Reads the varint length prefix first, so several messages can be read from one stream.
		 */
		public static M200110S2C parseDelimitedFrom(java.io.InputStream input) throws IOException {
			return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
		}

		public static M200110S2C parseDelimitedFrom(
				java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
		}

		public static M200110S2C parseFrom(CodedInputStream input) throws IOException {
			return GeneratedMessageV3.parseWithIOException(PARSER, input);
		}

		public static M200110S2C parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
		}

		public Builder newBuilderForType() {return newBuilder();}

		public static Builder newBuilder() {return DEFAULT_INSTANCE.toBuilder();}

		/**
		 * Copies only the fields present in prototype, starting from an empty builder.
		 */
		public static Builder newBuilder(M200110S2C prototype) {return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);}

		/**
		 * Same fast path as M200110C2S: the default instance gets an empty builder.
		 */
		public Builder toBuilder() {return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);}

		@Override
		protected Builder newBuilderForType(BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		/**
		 * Mutable counterpart of M200110S2C. The bit layout matches the message's, and error_ may
		 * again hold either a String or bytes.
		 */
		public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements M200110S2COrBuilder {
			public static final Descriptors.Descriptor getDescriptor() {return M20011.internal_static_Platform_ModelM20011_M200110S2C_descriptor;}

			@Override
			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return M20011.internal_static_Platform_ModelM20011_M200110S2C_fieldAccessorTable.ensureFieldAccessorsInitialized(M200110S2C.class,
						Builder.class);
			}

			// Construct using M20011.M200110S2C.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (M200110S2C.alwaysUseFieldBuilders) {
				}
			}

			/**
			 * Resets error_ to "" rather than null, so getError on the builder never fails after
			 * clear.
			 */
			public Builder clear() {
				super.clear();
				result_ = 0;
				bitField0_ = (bitField0_ & ~0x00000001);
				error_ = "";
				bitField0_ = (bitField0_ & ~0x00000002);
				gameCode_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000004);
				roomId_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000008);
				return this;
			}

			public Descriptors.Descriptor getDescriptorForType() {return M20011.internal_static_Platform_ModelM20011_M200110S2C_descriptor;}

			public M200110S2C getDefaultInstanceForType() {return M200110S2C.getDefaultInstance();}

			/**
			 * Throws when any of result, gameCode or roomId is unset, even if error is set.
			 */
			public M200110S2C build() {
				M200110S2C result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies every value whether or not its bit is set, and error_ is copied in whichever
			 * form it holds. Only set bits carry over. There is no required-field check here.
			 */
			public M200110S2C buildPartial() {
				M200110S2C result = new M200110S2C(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.result_ = result_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.error_ = error_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.gameCode_ = gameCode_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				result.roomId_ = roomId_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			public Builder clone() {return super.clone();}

			public Builder setField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.setField(field, value);
			}

			public Builder clearField(
					Descriptors.FieldDescriptor field) {
				return super.clearField(field);
			}

			public Builder clearOneof(
					Descriptors.OneofDescriptor oneof) {
				return super.clearOneof(oneof);
			}

			public Builder setRepeatedField(
					Descriptors.FieldDescriptor field,
					int index, Object value) {
				return super.setRepeatedField(field, index, value);
			}

			public Builder addRepeatedField(
					Descriptors.FieldDescriptor field,
					Object value) {
				return super.addRepeatedField(field, value);
			}

			public Builder mergeFrom(Message other) {
				if (other instanceof M200110S2C) {
					return mergeFrom((M200110S2C) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Present fields in other overwrite the builder's values. For error, the stored
			 * reference is copied directly, so bytes are not decoded and a String is not encoded
			 * again.
			 */
			public Builder mergeFrom(M200110S2C other) {
				if (other == M200110S2C.getDefaultInstance()) return this;
				if (other.hasResult()) {
					setResult(other.getResult());
				}
				if (other.hasError()) {
					bitField0_ |= 0x00000002;
					error_ = other.error_;
					onChanged();
				}
				if (other.hasGameCode()) {
					setGameCode(other.getGameCode());
				}
				if (other.hasRoomId()) {
					setRoomId(other.getRoomId());
				}
				this.mergeUnknownFields(other.unknownFields);
				onChanged();
				return this;
			}

			/**
			 * Mirrors the message's check, uncached because the builder can change.
			 */
			public final boolean isInitialized() {
				if (!hasResult()) {
					return false;
				}
				if (!hasGameCode()) {
					return false;
				}
				if (!hasRoomId()) {
					return false;
				}
				return true;
			}

			/**
			 * Parses without the required-field check. If parsing fails, the finally block still
			 * merges the fields read so far, and then the exception is rethrown.
			 */
			public Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				M200110S2C parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (M200110S2C) e.getUnfinishedMessage();
					throw e.unwrapIOException();
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			private int bitField0_;

			private int result_;

			public boolean hasResult() {return ((bitField0_ & 0x00000001) == 0x00000001);}

			public int getResult() {return result_;}

			/**
			 * Sets bit 0x01 together with the value, so result=0 still counts as present.
			 */
			public Builder setResult(int value) {
				bitField0_ |= 0x00000001;
				result_ = value;
				onChanged();
				return this;
			}

			/**
			 * Resets the value to 0 along with the bit.
			 */
			public Builder clearResult() {
				bitField0_ = (bitField0_ & ~0x00000001);
				result_ = 0;
				onChanged();
				return this;
			}

			/**
			 * Starts as "", so a new builder reads an empty error string until setError or a merge
			 * replaces it.
			 */
			private Object error_ = "";

			public boolean hasError() {return ((bitField0_ & 0x00000002) == 0x00000002);}

			/**
			 * Same lazy decoding as the message getter. Bytes are replaced by the String only when
			 * they are valid UTF-8.
			 */
			public String getError() {
				Object ref = error_;
				if (!(ref instanceof String)) {
					ByteString bs =
							(ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						error_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			/**
			 * Encodes a stored String and keeps the resulting bytes in its place.
			 */
			public ByteString getErrorBytes() {
				Object ref = error_;
				if (ref instanceof String) {
					ByteString b =
							ByteString.copyFromUtf8((String) ref);
					error_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/**
			 * Rejects null with NullPointerException, so error_ always holds a String or a
			 * ByteString.
			 */
			public Builder setError(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				error_ = value;
				onChanged();
				return this;
			}

			/**
			 * Restores the default instance's error value, which is "", and clears bit 0x02.
			 */
			public Builder clearError() {
				bitField0_ = (bitField0_ & ~0x00000002);
				error_ = getDefaultInstance().getError();
				onChanged();
				return this;
			}

			/**
			 * Stores the bytes without checking them as UTF-8. Invalid bytes are written out
			 * unchanged; getError decodes them on read without caching the result.
			 */
			public Builder setErrorBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				error_ = value;
				onChanged();
				return this;
			}

			private long gameCode_;

			public boolean hasGameCode() {return ((bitField0_ & 0x00000004) == 0x00000004);}

			public long getGameCode() {return gameCode_;}

			/**
			 * Uses bit 0x04 here, where gameCode is field 3, not bit 0x01 as in M200110C2S.
			 */
			public Builder setGameCode(long value) {
				bitField0_ |= 0x00000004;
				gameCode_ = value;
				onChanged();
				return this;
			}

			public Builder clearGameCode() {
				bitField0_ = (bitField0_ & ~0x00000004);
				gameCode_ = 0L;
				onChanged();
				return this;
			}

			private long roomId_;

			public boolean hasRoomId() {return ((bitField0_ & 0x00000008) == 0x00000008);}

			public long getRoomId() {return roomId_;}

			/**
			 * Sets bit 0x08; roomId is the last of the three required fields.
			 */
			public Builder setRoomId(long value) {
				bitField0_ |= 0x00000008;
				roomId_ = value;
				onChanged();
				return this;
			}

			/**
			 * Resets roomId to 0 along with its bit, so build fails until roomId is set again.
			 */
			public Builder clearRoomId() {
				bitField0_ = (bitField0_ & ~0x00000008);
				roomId_ = 0L;
				onChanged();
				return this;
			}

			public final Builder setUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.setUnknownFields(unknownFields);
			}

			public final Builder mergeUnknownFields(
					final UnknownFieldSet unknownFields) {
				return super.mergeUnknownFields(unknownFields);
			}
		}

		/**
		 * Shared empty instance: result, gameCode and roomId are 0, error is "", and no bits are
		 * set.
		 */
		private static final M200110S2C DEFAULT_INSTANCE;

		static {
			DEFAULT_INSTANCE = new M200110S2C();
		}

		public static M200110S2C getDefaultInstance() {return DEFAULT_INSTANCE;}

		/**
		 * Reaches the parsing constructor for every parse. The required-field check happens only
		 * in AbstractParser's checked entry points.
		 */
		@Deprecated
		public static final Parser<M200110S2C>
				PARSER = new AbstractParser<M200110S2C>() {
			@Override
			public M200110S2C parsePartialFrom(
					com.google.protobuf.CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new M200110S2C(input, extensionRegistry);
			}
		};

		/**
		 * Returns the same parser, without using the deprecated field.
		 */
		public static Parser<M200110S2C> parser() {return PARSER;}

		@Override
		public Parser<M200110S2C> getParserForType() {return PARSER;}

		public M200110S2C getDefaultInstanceForType() {return DEFAULT_INSTANCE;}
	}

	/**
	 * Assigned once in the static block below. Both nested classes read these fields from their
	 * getDescriptor and internalGetFieldAccessorTable methods.
	 */
	private static final Descriptors.Descriptor
			internal_static_Platform_ModelM20011_M200110C2S_descriptor;
	private static final GeneratedMessageV3.FieldAccessorTable
			internal_static_Platform_ModelM20011_M200110C2S_fieldAccessorTable;
	private static final Descriptors.Descriptor
			internal_static_Platform_ModelM20011_M200110S2C_descriptor;
	private static final GeneratedMessageV3.FieldAccessorTable
			internal_static_Platform_ModelM20011_M200110S2C_fieldAccessorTable;

	/**
	 * Returns the FileDescriptor that the assigner stored during static initialization.
	 */
	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * Set only by the assigner callback below. It is not final because the assignment happens
	 * inside that callback.
	 */
	private static Descriptors.FileDescriptor descriptor;

	static {
		// Serialized descriptor for the whole file, split into string literals. It is passed
		// unchanged to internalBuildGeneratedFileFrom, so the literals must not be edited.
		String[] descriptorData = {
				"\n\017M20011Msg.proto\022\024Platform.ModelM20011" +
						"\"~\n\nM200110C2S\022\020\n\010gameCode\030\001 \002(\003\022\020\n\010gam" +
						"eMode\030\002 \001(\005\022\020\n\010gameSite\030\003 \001(\005\022\022\n\nmatchC" +
						"ount\030\004 \001(\005\022\022\n\nmatchLimit\030\005 \001(\005\022\022\n\nroomSo" +
						"urce\030\006 \001(\005\"M\n\nM200110S2C\022\016\n\006result\030\001 \002(\005" +
						"\022\r\n\005error\030\002 \001(\t\022\020\n\010gameCode\030\003 \002(\003\022\016\n\006roo" +
						"mId\030\004 \002(\003B(\n\036com.ralrorex.live.proto.m20011" +
						"msgB\006M20011"
		};
		// The callback stores the built root descriptor in descriptor. It returns null because
		// this file adds no extensions to register.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
				new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
					public ExtensionRegistry assignDescriptors(
							Descriptors.FileDescriptor root) {
						descriptor = root;
						return null;
					}
				};
		// The empty array means the descriptor depends on no other descriptor files.
		Descriptors.FileDescriptor
				.internalBuildGeneratedFileFrom(descriptorData,
						new Descriptors.FileDescriptor[]{
						}, assigner);
		// Index 0 must be the first message type declared in the serialized descriptor; the code
		// here takes it as M200110C2S's descriptor.
		internal_static_Platform_ModelM20011_M200110C2S_descriptor =
				getDescriptor().getMessageTypes().get(0);
		// FieldAccessorTable uses these camel-case names to find the matching get, set, has and
		// clear methods by reflection. Their order must follow the descriptor's field order.
		internal_static_Platform_ModelM20011_M200110C2S_fieldAccessorTable = new
				GeneratedMessageV3.FieldAccessorTable(
				internal_static_Platform_ModelM20011_M200110C2S_descriptor,
				new String[]{"GameCode", "GameMode", "GameSite", "MatchCount", "MatchLimit", "RoomSource",});
		// Index 1 is taken as M200110S2C's descriptor, the second message type in the serialized
		// descriptor.
		internal_static_Platform_ModelM20011_M200110S2C_descriptor =
				getDescriptor().getMessageTypes().get(1);
		// Names are resolved against M200110S2C and its Builder by reflection, in field order from
		// result through roomId.
		internal_static_Platform_ModelM20011_M200110S2C_fieldAccessorTable = new
				GeneratedMessageV3.FieldAccessorTable(
				internal_static_Platform_ModelM20011_M200110S2C_descriptor,
				new String[]{"Result", "Error", "GameCode", "RoomId",});
	}
}
