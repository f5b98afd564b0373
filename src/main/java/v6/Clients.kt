package v6

import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.NodeClient

/** R8 names of play-services-wearable client types. */
typealias d2_2 = NodeClient
typealias e_2 = CapabilityClient
