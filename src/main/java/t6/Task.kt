package t6

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** R8 names of play-services-tasks types. */
typealias i_2<T> = Task<T>
typealias d_2<T> = OnCompleteListener<T>
