package app.core;

import com.badlogic.gdx.graphics.g3d.particles.ParticleControllerExt;
import com.badlogic.gdx.graphics.g3d.particles.TargetType;

import java.time.Duration;
import java.time.temporal.ChronoUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.Arrays;

import java.util.function.Function;

public final class ValueConverter implements Function
{
    public final int opcode;
    
    
    public ValueConverter(final int opcode)
    {
        this.opcode = opcode;
    }
    
    
    public Function andThen(Function function)
    {
        switch( opcode )
        {
            default:
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            {
                return Function.super.andThen(function);
            }
        }
    }
    
    @Override
    public Object apply(final Object obj)
    {
        switch( opcode )
        {
            default:
                return new DefaultBuilder((BattleUnit)obj);
            case 0:
                return ParticleControllerExt.mapTargetType((TargetType)obj);
            case 1: {
                final int value = ((Integer)obj).intValue();
                StringBuilder builder = new StringBuilder(3);
                builder.append((char)(value % 27 + 96));
                builder.append((char)(value / 27 % 27 + 96));
                int high = value / 729;
                if( high != 0 )
                {
                    high += 96;
                    builder.append((char)high);
                }

                return builder.toString();
            }
            case 2:
            {
                final int value = ((Integer)obj).intValue();
                int category = CharCategory.UNKNOWN;
                final PropertyNames props = PropertyNames.INSTANCE;
                int index = props.findProperty(4106);
                if( index == 0 )
                {
                    throw new IllegalArgumentException(
                            ConversionUtils.concatThreeStrings("Invalid property enum 4106 (0x", Integer.toHexString(4106), ")"));
                }
                int[] table = props.valueTable;
                index++;
                int offset = table[index];
                int nameIndex = 0;
                if( offset != 0 )
                {
                    int countIndex = offset + 1;
                    offset += 2;
                    int count = table[countIndex];
                    if( count < 16 )
                    {
                        // Диапазоны значений: начало, конец и имена для каждого значения
                        for( ; count > 0; count-- )
                        {
                            int[] ranges = props.valueTable;
                            int start = ranges[offset];
                            int limit = ranges[offset + 1];
                            offset += 2;
                            if( value < start )
                            {
                                break;
                            }
                            if( value < limit )
                            {
                                nameIndex = ranges[offset + value - start];
                                break;
                            }
                            offset += limit - start;
                        }
                    }
                    else
                    {
                        // Отсортированный список значений, за ним имена
                        int namesStart = count + offset - 16;
                        int pos = offset;
                        do
                        {
                            int[] values = props.valueTable;
                            int current = values[pos];
                            if( value < current )
                            {
                                break;
                            }
                            if( value == current )
                            {
                                nameIndex = values[namesStart + pos - offset];
                                break;
                            }
                        } while( ++pos < namesStart );
                    }
                }
                if( nameIndex == 0 )
                {
                    throw new IllegalArgumentException(
                            ConversionUtils.concatThreeStrings("Property 4106 (0x", Integer.toHexString(4106), ") does not have named values"));
                }
                String names = props.names;
                int start = nameIndex + 1;
                if( names.charAt(nameIndex) <= '\u0000' )
                {
                    throw new StrictArgumentException("Invalid property (value) name choice");
                }
                int end;
                for( end = start; props.names.charAt(end) != '\u0000'; end++ ) {}
                return start == end ? null : props.names.substring(start, end);
            }
            case 3:
            {
                final int value = ((Integer)obj).intValue();
                StringBuilder builder = new StringBuilder(3);
                builder.append((char)(value % 27 + 64));
                builder.append((char)(value / 27 % 27 + 64));
                return builder.toString();
            }
            case 4:
                return Long.valueOf(((Duration)obj).toNanos());
            case 5:
            {
                final Duration duration = (Duration)obj;
                DurationUnit unit = DurationUnit.VALUES[1];
                return Long.valueOf(duration.toNanos() / 1000L);
            }
            case 6:
                return Long.valueOf(((Duration)obj).toMillis());
            case 7:
                return Long.valueOf(((Duration)obj).getSeconds());
            case 8:
                return Long.valueOf(((Duration)obj).toMinutes());
            case 9:
                return Long.valueOf(((Duration)obj).toHours());
            case 10:
                return Long.valueOf(((Duration)obj).toDays());
            case 11:
            {
                final Duration duration = (Duration)obj;
                DurationUnit unit = DurationUnit.WEEKS;
                return Long.valueOf(duration.toDays() / 7L);
            }
            case 12:
            {
                final Duration duration = (Duration)obj;
                DurationUnit unit = DurationUnit.MONTHS;
                return Long.valueOf(
                        duration.getSeconds() / ChronoUnit.MONTHS.getDuration().getSeconds());
            }
            case 13:
            {
                final Duration duration = (Duration)obj;
                DurationUnit unit = DurationUnit.YEARS;
                return Long.valueOf(duration.toDays() / 365L);
            }
            case 14: {
                final Slot4 slot = (Slot4)obj;
                return (int)slot.slotIndex + "/" + slot.status.ticks;
            }
            case 15: {
                final ChannelBank bank = (ChannelBank)obj;
                return (int)bank.context.code + ":"
                        + (String)Arrays
                                .stream(bank.channels)
                                .map(new ValueConverter(14))
                                .collect(Collectors.joining(":"));
            }
            case 16:
                return Language.parse((String)obj);
            case 17:
                return Stream.of((Object[])((BattleUnit[])obj));
            case 18:
                return Stream.of((Object[])((BattleUnit[])obj));
            case 19:
            {
                final Sprite3D mover = (Sprite3D)obj;
                Vector32 scratch = MoveAnimation.scratchVector;
                Vector32 position = mover.translation;
                return ViewUtils3.cloneWith(position, position);
            }
            case 20:
            {
                final Sprite3D mover = (Sprite3D)obj;
                Vector32 scratch = MoveAnimation.scratchVector;
                Vector32 position = mover.translation;
                return ViewUtils3.cloneWith(position, position);
            }
            case 21:
            {
                final Sprite3D mover = (Sprite3D)obj;
                Vector32 scratch = MoveAnimation.scratchVector;
                Vector32 position = mover.translation;
                return ViewUtils3.cloneWith(position, position);
            }
            case 22:
                return new StageBuilder((BattleUnit)obj);
            case 23:
                return new StageBuilder((BattleUnit)obj);
            case 24:
                return new HomeStageBuilder((BattleUnit)obj);
            case 25:
                return new HudPanelBuilder((BattleUnit)obj);
            case 26:
                return new LevelTwoBuilder4((BattleUnit)obj);
            case 27:
                return new BattleFadeScene((BattleUnit)obj);
        }
    }
    
    public Function compose(Function function)
    {
        switch( opcode )
        {
            default:
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            {
                return Function.super.compose(function);
            }
        }
    }
}
