/*
 * Exposes the library's message provider in this package without adding behavior.
 */
package kvp.jjy.MispAndroid320.GCM;

import com.telvanix.lib.db.MsgProvider;

public class TelvaNixProvider extends MsgProvider {
}
