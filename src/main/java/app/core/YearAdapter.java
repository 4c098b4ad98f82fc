/*
 * RecyclerView adapter that lists years for a calendar picker. The item count comes from the
 * host's calendar configuration, and position n stands for startYear + n. Binding sets the year as
 * text and an accessibility description, using separate string resources for the current year and
 * for other years, then reads the host's selection.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pokejia.client.R;

import java.util.Locale;

public final class YearAdapter extends AdapterBase {
    public final MonthGridHost calendar;

    public YearAdapter(final MonthGridHost calendar) {
        this.calendar = calendar;
    }

    @Override
    public final int getItemCount() {
        return this.calendar.calendarConfig.yearCount;
    }

    @Override
    public final Key onCreateViewHolder(final RecyclerView recyclerView) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        final TextView textView = (TextView) LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.mtrl_calendar_year, recyclerView, false);
        return new TextViewHolder(textView);
    }

    @Override
    public final void onBindViewHolder(final Key key, final int n) {
        final TextViewHolder textViewHolder = (TextViewHolder) key;
        final MonthGridHost calendar = this.calendar;
        // e.g. with startYear S, position 3 shows S + 3.
        final int n2 = calendar.calendarConfig.yearRange.startYear + n;
        final TextView textView = textViewHolder.textView;
        // Formats with the default locale, so the digits follow the device's locale settings.
        textView.setText((CharSequence) String.format(Locale.getDefault(), "%d", n2));
        final Context context = textView.getContext();
        String format;
        // Field 1 of the current-time fields is compared with the bound year to choose between the
        // two descriptions.
        if (CalendarUtils.getCurrentFields().get(1) == n2) {
            format = String.format(context.getString(R.string.mtrl_picker_navigate_to_current_year_description), n2);
        } else {
            format = String.format(context.getString(R.string.mtrl_picker_navigate_to_year_description), n2);
        }
        textView.setContentDescription(format);
        final Selection selection = calendar.selection;
        if (CalendarUtils.getCurrentFields().get(1) == n2) {
            final Object o = selection.current;
            throw null;
        }
        final Object o2 = selection.other;
        throw null;
    }
}
