/*
 * Serializable pair of a list of user ids and a long timestamp.
 */
package app.meet.call.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class CallSelection implements Serializable {

    public ArrayList<Integer> userIds = new ArrayList<>();

    public long timestamp;
}
