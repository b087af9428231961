/*
 * Collects one audience's filter state and turns it into an AudienceResult message. State is keyed
 * by operator type: two bit sets, a map of the latest timestamp in seconds, and a map of
 * event-time lists in seconds. merge folds one AudienceFilter into that state, and toProto builds
 * the message from the audience id, the initial flag, any previous results and the current state.
 * The first constructor starts empty and marks the batch initial; the second restores stored data
 * and is not initial.
 */
package app.measurement.internal;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import app.measurement.core.AudienceResult;
import app.measurement.core.FilterResults;
import app.measurement.core.FlagLoader;
import app.measurement.core.IndexedTimestamp;
import app.measurement.core.IndexedTimestampList;
import app.measurement.core.MessageBuilder;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MeasurementBatch {
    public final BuyDialog owner;
    public String appId;
    /**
     * One bit per operator type, set from the filter's booleanValue and written out as value bits.
     */
    public BitSet boolValues;
    /**
     * One bit per operator type, set from the filter's booleanResult and written out as override
     * bits.
     */
    public BitSet boolOverrides;
    /**
     * Operator type to the largest longValue seen, divided by 1000.
     */
    public Map timestamps;
    /**
     * Operator type to a list of event times already divided by 1000; the lists are sorted only
     * when toProto runs.
     */
    public Map eventTimes;
    public FilterResults metadata;
    /**
     * True for a batch built from scratch, false for one restored from stored results; sent as the
     * new-audience flag.
     */
    public boolean initial;

    public MeasurementBatch(BuyDialog buyDialog, String appId) {
        this.owner = buyDialog;
        this.appId = appId;
        this.initial = true;
        this.boolValues = new BitSet();
        this.boolOverrides = new BitSet();
        this.timestamps = new ArrayMap();
        this.eventTimes = new ArrayMap();
    }

    public MeasurementBatch(BuyDialog buyDialog, String appId, FilterResults results, BitSet boolValues, BitSet boolOverrides,
                            Map timestamps, Map eventTimes) {
        this.owner = buyDialog;
        this.appId = appId;
        this.boolValues = boolValues;
        this.boolOverrides = boolOverrides;
        this.timestamps = timestamps;
        // Each stored time is wrapped in a one-element list, because merge appends further times
        // to these lists.
        this.eventTimes = new ArrayMap();
        for (Integer num : (Set<Integer>) eventTimes.keySet()) {
            ArrayList arrayList = new ArrayList();
            arrayList.add((Long) eventTimes.get(num));
            this.eventTimes.put(num, arrayList);
        }
        this.initial = false;
        this.metadata = results;
    }

    public final void merge(@NonNull AudienceFilter audienceFilter) {
        int operatorType = audienceFilter.getOperatorType();
        Boolean bool = audienceFilter.booleanResult;
        // A null Boolean leaves the existing bit unchanged.
        if (bool != null) {
            this.boolOverrides.set(operatorType, bool.booleanValue());
        }
        Boolean bool2 = audienceFilter.booleanValue;
        if (bool2 != null) {
            this.boolValues.set(operatorType, bool2.booleanValue());
        }
        if (audienceFilter.longValue != null) {
            Long l = (Long) this.timestamps.get(operatorType);
            // Integer division drops the remainder, so 5999 becomes 5; only a larger value
            // replaces the stored one, so an older filter never lowers it.
            long longValue = audienceFilter.longValue / 1000;
            if (l == null || longValue > l.longValue()) {
                this.timestamps.put(operatorType, longValue);
            }
        }
        if (audienceFilter.longTimestamp != null) {
            List list = (List) this.eventTimes.get(operatorType);
            if (list == null) {
                list = new ArrayList();
                this.eventTimes.put(operatorType, list);
            }
            // A negated filter discards earlier times for this index before the new time is added.
            if (audienceFilter.isNegated()) {
                list.clear();
            }
            FlagLoader.load();
            // With DEDUPE_EVENT_TIMES on, a filter with an operand also clears the list, and the
            // new time is added only if it is not already present; with the flag off, duplicates
            // are appended.
            if (this.owner.runtime.config.isEnabled(this.appId, FlagDefaults.DEDUPE_EVENT_TIMES) && audienceFilter.hasOperand()) {
                list.clear();
            }
            FlagLoader.load();
            if (this.owner.runtime.config.isEnabled(this.appId, FlagDefaults.DEDUPE_EVENT_TIMES)) {
                Long valueOf = Long.valueOf(audienceFilter.longTimestamp / 1000);
                if (list.contains(valueOf)) {
                    return;
                }
                list.add(valueOf);
                return;
            }
            list.add(Long.valueOf(audienceFilter.longTimestamp.longValue() / 1000));
        }
    }

    @NonNull
    public final AudienceResult toProto(int i) {
        MessageBuilder builder = AudienceResult.newBuilder();
        // builder.instance is changed directly, so copyOnWrite comes before each setter call on
        // it.
        builder.copyOnWrite();
        AudienceResult.setAudienceId((AudienceResult) builder.instance, i);
        builder.copyOnWrite();
        AudienceResult.setNewAudience((AudienceResult) builder.instance, this.initial);
        FilterResults results = this.metadata;
        if (results != null) {
            builder.copyOnWrite();
            AudienceResult.setPreviousResults((AudienceResult) builder.instance, results);
        }
        MessageBuilder resultsBuilder = FilterResults.newBuilder();
        List<Long> list2 = Validators.toLongList(this.boolValues);
        resultsBuilder.copyOnWrite();
        FilterResults.setValueBits((FilterResults) resultsBuilder.instance, list2);
        List<Long> list3 = Validators.toLongList(this.boolOverrides);
        resultsBuilder.copyOnWrite();
        FilterResults.setOverrideBits((FilterResults) resultsBuilder.instance, list3);
        List arrayList;
        // A null timestamps map adds no timestamps, and null values are skipped, so only indexes
        // with a time appear.
        if (this.timestamps == null) {
            arrayList = null;
        } else {
            arrayList = new ArrayList(this.timestamps.size());
            for (Integer num : (Set<Integer>) this.timestamps.keySet()) {
                int intValue = num.intValue();
                Long l = (Long) this.timestamps.get(Integer.valueOf(intValue));
                if (l != null) {
                    MessageBuilder timestampBuilder = IndexedTimestamp.newBuilder();
                    timestampBuilder.copyOnWrite();
                    IndexedTimestamp.setIndex((IndexedTimestamp) timestampBuilder.instance, intValue);
                    long longValue = l.longValue();
                    timestampBuilder.copyOnWrite();
                    IndexedTimestamp.setTime((IndexedTimestamp) timestampBuilder.instance, longValue);
                    arrayList.add((IndexedTimestamp) timestampBuilder.build());
                }
            }
        }
        if (arrayList != null) {
            resultsBuilder.copyOnWrite();
            FilterResults.addAllTimestamps((FilterResults) resultsBuilder.instance, arrayList);
        }
        List list;
        // Unlike the timestamps case, a null eventTimes map still adds a list, an empty one.
        if (this.eventTimes == null) {
            list = Collections.emptyList();
        } else {
            list = new ArrayList(this.eventTimes.size());
            for (Integer num2 : (Set<Integer>) this.eventTimes.keySet()) {
                MessageBuilder listBuilder = IndexedTimestampList.newBuilder();
                int intValue2 = num2.intValue();
                listBuilder.copyOnWrite();
                IndexedTimestampList.setIndex((IndexedTimestampList) listBuilder.instance, intValue2);
                List<Long> times = (List) this.eventTimes.get(num2);
                if (times != null) {
                    // Sorting happens in place, so the batch's own stored event times stay sorted
                    // after this call.
                    Collections.sort(times);
                    listBuilder.copyOnWrite();
                    IndexedTimestampList.addAllTimes((IndexedTimestampList) listBuilder.instance, times);
                }
                list.add((IndexedTimestampList) listBuilder.build());
            }
        }
        resultsBuilder.copyOnWrite();
        FilterResults.addAllTimestampLists((FilterResults) resultsBuilder.instance, list);
        builder.copyOnWrite();
        AudienceResult.setCurrentResults((AudienceResult) builder.instance, (FilterResults) resultsBuilder.build());
        return (AudienceResult) builder.build();
    }
}
