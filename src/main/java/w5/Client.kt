package w5

import com.google.android.gms.common.api.GoogleApiClient

/** R8 name of the GoogleApiClient type. */
typealias k0_2 = GoogleApiClient
