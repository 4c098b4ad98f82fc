package app.core;

import java.nio.ByteBuffer;

/**
 * 协议数据包类
 * 继承自RegisteredMessage，负责把自身字段写入缓冲区
 */
public final class ProtocolPacket extends RegisteredMessage {

    /** 数据包所有者的标识 */
    public final NibblePair owner;

    /** 数据包类型 */
    public final Kind2 type;

    /** 数据包值 */
    public final short value;

    /**
     * Serialized only by the case 4 branch of writeBody.
     */
    public final TimeSpan mode;

    /** 标志位 */
    public final byte flags;

    /** 关联的条目 */
    public ItemEntry extraData;

    /**
     * 将数据包数据写入ByteBuffer
     * 
     * @param pConnection 客户端连接对象
     * @param pBuffer 用于写入数据的ByteBuffer
     */
    @Override
    public final void write(final ClientConnection2 pConnection, final ByteBuffer pBuffer) {
        // 写入所有者标识（如果owner为null则写入0）
        pBuffer.put(this.owner == null ? 0 : this.owner.toByte());
        // 写入数据包类型
        pBuffer.put(this.type.byteCode);
        // 根据类型索引执行不同的序列化逻辑
        switch (EnumOrdinalMap13.ordinalMap[this.type.value]) {
            // Layout is owner byte, type byte, then a per-type body; cases 1 and 4 end with the
            // flags byte, cases 2 and 3 omit it.
            case 1:
                // 类型1：写入short值，然后写入标志位
                pBuffer.putShort(this.value);
                break;
            case 2:
            case 3:
                // 类型2/3：只写入short值
                pBuffer.putShort(this.value);
                // Returns instead of breaking, so no flags byte follows.
                return;
            case 4:
                // 类型4：写入short值和时间跨度键，然后写入标志位
                pBuffer.putShort(this.value);
                StateCodec.writeKey(pBuffer, this.mode);
                break;
            default:
                // Unmapped types write only the two header bytes.
                return;
        }
        pBuffer.put(this.flags);
    }

    /**
     * 构造函数 - 创建关联条目的数据包
     * 
     * @param pOwner 所有者标识（可为null）
     * @param pEntry 关联的条目
     * @param pMode 时间跨度
     * @param pFlags 标志位
     */
    public ProtocolPacket(final NibblePair pOwner, final ItemEntry pEntry, final TimeSpan pMode, final byte pFlags) {
        this.owner = pOwner;
        this.type = Kind2.CODE_1;
        // pEntry must be non-null; its source id becomes the value.
        this.value = pEntry.source.slot;
        this.mode = pMode;
        this.flags = pFlags;
        // Only this constructor sets extraData; the others leave it null.
        this.extraData = pEntry;
    }

    /**
     * 构造函数 - 创建指定类型的数据包（值为0）
     * 
     * @param pOwner 所有者标识（可为null）
     * @param pType 数据包类型
     */
    public ProtocolPacket(final NibblePair pOwner, final Kind2 pType) {
        this.owner = pOwner;
        this.type = pType;
        this.value = 0;
        // Constructors without a mode use TimeSpan.ZERO and zero for the unused fields.
        this.mode = TimeSpan.ZERO;
        this.flags = 0;
    }

    /**
     * 构造函数 - 创建带值的数据包（无模式和标志位）
     * 
     * @param pOwner 所有者标识（可为null）
     * @param pType 数据包类型
     * @param pValue 数据包值
     */
    public ProtocolPacket(final NibblePair pOwner, final Kind2 pType, final short pValue) {
        this.owner = pOwner;
        this.type = pType;
        this.value = pValue;
        this.mode = TimeSpan.ZERO;
        this.flags = 0;
    }

    /**
     * 构造函数 - 创建带值和标志位的数据包
     * 
     * @param pOwner 所有者标识（可为null）
     * @param pValue 数据包值
     * @param pFlags 标志位
     */
    public ProtocolPacket(final NibblePair pOwner, final short pValue, final byte pFlags) {
        this.owner = pOwner;
        this.type = Kind2.CODE_0;
        this.value = pValue;
        this.mode = TimeSpan.ZERO;
        this.flags = pFlags;
    }

    public ProtocolPacket(final NibblePair pOwner) {
        this.owner = pOwner;
        this.type = Kind2.CODE_1;
        this.value = 1287;
        this.mode = TimeSpan.ZERO;
        this.flags = 0;
    }
}
