/*
 * Keeps pending notices in a linked list behind a sentinel head node, with enqueue and dequeue
 * serialized on one lock. enqueue places each message by its due time, and dequeue takes from the
 * front, returning one message per run of same-typed messages.
 */
package app.push;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class MessageQueue2 {
    /**
     * Sentinel node that is never returned; mask 14 gives it delay 0, type 0 and a null intent.
     */
    public Message2 head = new Message2("", 0, 0, null, 14);
    public final Object lock = new Object();

    public static final class Message2 {
        public final Intent intent;
        public Message2 next;
        public final String text;
        public long time;
        public final int type;

        // bits in defaultsMask select the default value of the optional arguments
        public Message2(String text, long delay, int type, Intent intent, int defaultsMask) {
            // For example mask 10 sets bits 2 and 8, forcing delay 0 and a null intent while
            // keeping the given type.
            delay = (defaultsMask & 2) != 0 ? 0 : delay;
            type = (defaultsMask & 4) != 0 ? 0 : type;
            intent = (defaultsMask & 8) != 0 ? null : intent;
            Intrinsics.checkNotNullParameter(text, "message");
            this.text = text;
            this.type = type;
            this.intent = intent;
            // time is an absolute due time in epoch milliseconds: the current time plus the delay.
            this.time = System.currentTimeMillis() + delay;
        }
    }

    public final boolean hasMessages() {
        return this.head.next != null;
    }

    // keeps the list ordered by descending time
    public final void enqueue(Message2 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        synchronized (this.lock) {
            Message2 current = this.head;
            while (current != null) {
                Message2 following = current.next;
                if (following == null) {
                    current.next = message;
                    break;
                }
                Intrinsics.checkNotNull(following);
                // A new message goes before the first node with a smaller time; among equal times
                // it goes after those already queued.
                if (following.time < message.time) {
                    Message2 rest = current.next;
                    current.next = message;
                    message.next = rest;
                    break;
                }
                current = current.next;
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    // removes a run of same-type messages from the head; a run of type 3 or 4 becomes one summary message
    public final Message2 dequeue() {
        synchronized (this.lock) {
            Message2 current = this.head.next;
            int count = 1;
            int runType = 0;
            Message2 following;
            for (; current != null; current = following) {
                following = current.next;
                if (following == null || following.type != current.type) {
                    this.head.next = following;
                    break;
                }
                runType = current.type;
                this.head.next = following;
                count++;
            }
            // Example: front types 3, 3, 5 remove both type-3 nodes and return a new type-1
            // message with text "2". A run of another type returns only its last node, and an
            // empty list returns null.
            if (count >= 2) {
                if (runType == 3) {
                    current = new Message2(String.valueOf(count), 0, 1, null, 10);
                } else if (runType == 4) {
                    current = new Message2(String.valueOf(count), 0, 2, null, 10);
                }
            }
            return current;
        }
    }
}
