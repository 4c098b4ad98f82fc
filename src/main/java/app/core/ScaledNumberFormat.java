/*
 * Formats and parses numbers through a NumberRuleSet after scaling them by a fixed factor. A
 * pattern ending in "<<" turns on repeating mode: appendTo then pads the output with zeros, and
 * parse counts leading groups to move the decimal point left.
 */
package app.core;

import java.text.ParsePosition;

/**
 * 带缩放的数字格式实现类。
 * 允许对原始数值进行固定比例的缩放后再格式化显示。
 */
public final class ScaledNumberFormat extends RuleSubstitution {
    /**
     * 缩放比例 - 应用于原始数值的乘数因子。
     */
    public final double scale;

    /**
     * 重复模式标志 - 当为 true 时，格式字符串以 "<<" 结尾，
     * 表示格式化时按缩放比例补足前导零位。
     */
    public final boolean repeating;

    /**
     * 构造函数。
     *
     * @param offset 传给父类的位置参数
     * @param scale 缩放比例因子
     * @param ruleSet 辅助格式化对象
     * @param pattern 格式模式字符串，以 "<<" 结尾表示重复模式
     */
    public ScaledNumberFormat(int offset, double scale, NumberRuleSet ruleSet, String pattern) {
        // Only the last character of "<<" is dropped, so a pattern such as "x<<" reaches the
        // parent as "x<". repeating is still derived from the unchanged pattern.
        super(offset, ruleSet,
                // 根据模式决定传递给父类的模式字符串
                pattern.endsWith("<<") ? pattern.substring(0, pattern.length() - 1) : pattern);

        this.scale = scale;
        this.repeating = pattern.endsWith("<<");
    }

    @Override
    public final double divide(double dividend, double divisor) {
        // 简单的除法操作
        return dividend / divisor;
    }

    @Override
    public final double scaleRound(double value) {
        // 四舍五入缩放结果
        return Math.round(value * scale);
    }

    @Override
    public final Number parse(String text, ParsePosition pos, double multiplier, double limit, int maxIntegerDigits, int maxFracDigits) {
        if (!this.repeating) {
            // 非重复模式：直接使用父类解析
            return super.parse(text, pos, multiplier, limit, maxIntegerDigits, maxFracDigits);
        } else {
            // 重复模式：需要特殊处理带 "<<" 的格式
            int repeatCount = 0;
            // The probe starts at a nonzero index so the loop condition holds on the first pass
            // for any non-empty text.
            ParsePosition probe = new ParsePosition(1);
            String remaining = text;

            // 统计重复次数
            while (remaining.length() > 0 && probe.getIndex() != 0) {
                probe.setIndex(0);
                // Only how far the probe advanced matters here; the parsed value itself is
                // discarded.
                this.format.parse(remaining, probe, 1.0d, maxIntegerDigits, maxFracDigits).intValue();

                // An index still at 0 means this.format matched nothing, so group counting stops.
                if (probe.getIndex() == 0) {
                    break;
                }

                ++repeatCount;
                // pos tracks the absolute offset into text, while remaining holds the unread
                // suffix.
                pos.setIndex(pos.getIndex() + probe.getIndex());
                remaining = remaining.substring(probe.getIndex());

                // 跳过空格
                while (remaining.length() > 0 && remaining.charAt(0) == ' ') {
                    remaining = remaining.substring(1);
                    pos.setIndex(pos.getIndex() + 1);
                }
            }

            // 解析剩余部分
            String substring = text.substring(pos.getIndex());
            // super.parse reads the substring, so pos is reset and afterwards holds an offset
            // relative to that substring, not to text.
            pos.setIndex(0);

            Number parsedNumber = super.parse(substring, pos, 1.0d, limit, maxIntegerDigits, maxFracDigits);
            long value = parsedNumber.longValue();

            // 根据重复次数缩放小数点位置
            long base = 1;
            // base becomes the smallest power of ten above value, and each counted group adds one
            // more factor of ten. For example, value 25 gives base 100; with one group, base
            // becomes 1000 and the result is 0.025. A value of 0 leaves base at 1.
            while (base <= value) {
                base *= 10;
            }
            for (int i = 0; i < repeatCount; ++i) {
                base *= 10;
            }

            return (double) value / base;
        }
    }

    @Override
    public final char getSuffixChar() {
        return '<';
    }

    @Override
    public final long scaleLong(long value) {
        // 缩放长整数并四舍五入
        return Math.round(value * scale);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        }
        ScaledNumberFormat other = (ScaledNumberFormat) obj;
        return this.scale == other.scale && this.repeating == other.repeating;
    }

    @Override
    public final double getScale(double value) {
        // 返回固定的缩放比例
        return this.scale;
    }

    @Override
    public final void appendTo(double value, StringBuilder builder, int start, int precision) {
        // The scaled value is rounded to a whole number. For example, value 0.25 with scale 100
        // gives 25.
        double loadScale = this.scaleRound(value);
        NumberRuleSet decimalFormat = this.format;
        boolean useRepeating = this.repeating;
        int cacheBase = this.prefixLength;

        if (useRepeating && decimalFormat != null) {
            // 重复模式需要额外填充
            long reference = (long) loadScale;
            int builderBaseLen = builder.length();

            // Each pass inserts a space and then the rule set's rendering of zero at the same
            // position. With scale 1000 and reference 5, the test passes for 5 and 50 but not 500,
            // so two zeros are added.
            for (; reference * 10L < this.scale; reference *= 10L) {
                int position = start + cacheBase;
                builder.insert(position, ' ');
                this.format.formatLong(0L, builder, position, precision);
            }

            // start moves past the inserted padding, so the main number lands after the zeros.
            int addedLen = builder.length() - builderBaseLen;
            start += addedLen;
        }

        // Whole values go through formatLong at start plus the prefix length; other values go
        // through formatDouble.
        if (loadScale == Math.floor(loadScale) && decimalFormat != null) {
            decimalFormat.formatLong((long) loadScale, builder, start + cacheBase, precision);
        } else if (decimalFormat != null) {
            decimalFormat.formatDouble(loadScale, builder, start + cacheBase, precision);
        } else {
            // Without a rule set, the plain text form of the value is inserted at the same offset.
            builder.insert(start + cacheBase, Numbers.toText(loadScale));
        }
    }
}
