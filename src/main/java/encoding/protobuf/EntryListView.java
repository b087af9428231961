/*
 * Presents an EntryArray, whose keysAndValues array holds keys and values alternately, as a
 * read-only list of immutable entries, one per pair.
 */
package encoding.protobuf;

import app.shared.lib.internal.util.checks.CoroutineLauncher;

import java.util.AbstractMap;
import java.util.Objects;

/** List view over the key/value pairs stored alternately in an {@link EntryArray}. */
public final class EntryListView extends AbstractEntryList {
   public final EntryArray storage;

   public EntryListView(EntryArray storage) {
      this.storage = storage;
   }

   @Override
   public final Object get(int index) {
      CoroutineLauncher.checkIndex(index, this.storage.size, "index");
      EntryArray entries = this.storage;
      // Pair i sits at slots 2i and 2i+1, so index 2 reads slots 4 and 5; a null in either slot
      // throws NullPointerException.
      int keyIndex = index + index;
      Object k = Objects.requireNonNull(entries.keysAndValues[keyIndex]);
      Object v = Objects.requireNonNull(entries.keysAndValues[keyIndex + 1]);
      return new AbstractMap.SimpleImmutableEntry<>(k, v);
   }

   @Override
   public final int size() {
      // Counts pairs, not array slots.
      return this.storage.size;
   }
}
