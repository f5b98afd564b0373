package u6

import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.Wearable

/** R8 names of play-services-wearable types. */
typealias n = Node
typealias p_2 = NodeClient
typealias r_2 = Wearable
