/*
 * One class serves several roles, chosen by kind and two untyped fields, value and extra. As a
 * b0_2 it calls d() on value and h() with extra on that result. As an ApiCall it writes an
 * interface token, a callback binder, a state and the service into a pooled Parcel. It also
 * resolves Java classes to descriptors, either through the outer class's scope or through a
 * package fragment from a ClassFinder. For kind 3 it prints update parameters, and its
 * constructors fill value and extra to match these roles.
 */
package parcel

import android.os.Parcel
import android.os.RemoteException
import com.google.android.gms.internal.measurement.b0_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.r3_2
import ipc.Parcels
import tasks.ResultCallback
import structure.JavaClass
import structure.SourceElement
import app.descriptors.ClassDescriptor
import app.descriptors.DeclarationDescriptor
import fragments.PackageFragment
import lookup.ClassFinder
import cache.DefaultJavaLoader
import collections.CollectionUtils
import names.FqName
import location.LookupLocation
import scopes.MemberScope
import util.executor.AnchorPoint
import api.ApiCall
import java.util.concurrent.atomic.AtomicInteger

class ParamsWrapper(val kind: Int, val value: Any?, val extra: Any?) : ApiCall, b0_2 {
    /**
     * value must be an r3_2 and extra a String or null, otherwise the casts throw.
     */
    override fun a(entry: p_2): r3_2 {
        val copy = (value as r3_2).d()
        copy.h(extra as String?, entry)
        return copy
    }

    @Throws(RemoteException::class)
    override fun accept(client: Any?, result: Any?) {
        val state = extra as ProtocolState?
        val serviceClient = client as ServiceClient
        val callback = result as ResultCallback<*>?
        val callbackBinder = VehicleProfileRepository(callback)
        val service = serviceClient.getService() as ChannelHolder
        // The parcel is recycled in finally, so it returns to the pool even when a write throws.
        val parcel = Parcel.obtain()
        try {
            // The token comes first and the later writes follow a fixed order, which any reader of
            // this parcel must match.
            parcel.writeInterfaceToken(service.descriptor)
            Parcels.writeCallback(parcel, callbackBinder)
            Parcels.writeState(parcel, state)
            service.writeToParcel(parcel, 1)
        } finally {
            parcel.recycle()
        }
    }

    fun resolveClassDescriptor(javaClass: JavaClass?): ClassDescriptor? {
        // A null javaClass throws NullPointerException here despite the nullable parameter.
        val fqName: FqName? = javaClass!!.getFqName()
        if (fqName != null) {
            javaClass.validate()
            if (SourceElement.SOURCE === null) {
                // The loader keeps no classes resolved from source.
                this@ParamsWrapper.extra as DefaultJavaLoader
                return null
            }
        }
        // A nested class is resolved by recursing to its outer class, one level per nesting depth,
        // then looking up its simple name in that class's unified scope; a missing scope or a
        // classifier that is not a class gives null.
        val outerClass: JavaClass? = javaClass.getOuterClass()
        if (outerClass != null) {
            val outerDescriptor: ClassDescriptor? = this@ParamsWrapper.resolveClassDescriptor(outerClass)
            val scope: MemberScope? = outerDescriptor?.getUnifiedScope()
            val classifier: DeclarationDescriptor? = scope?.getContributedClassifier(javaClass.getName(), LookupLocation.FROM_JAVA_LOADER)
            return (classifier as? ClassDescriptor) ?: null
        }
        if (fqName == null) return null
        val finder: ClassFinder? = (this@ParamsWrapper.value as ClassFinder?)!!
        // For a top-level class the package is the parent name, e.g. fqName a.b.C gives a.b, and
        // only the first fragment the finder returns is searched.
        val parentName = fqName.parent()
        val fragment: PackageFragment? = CollectionUtils.firstOrNull(finder!!.findPackageClasses(parentName))
        return (if (fragment != null) fragment.scope.memberScope.findClass(javaClass.getName(), javaClass) else null as ClassDescriptor?)
    }

    override fun toString(): String {
        return when (this@ParamsWrapper.kind) {
            // Kind 3 expects extra as the nickname and value as an AnchorPoint; a null value
            // prints "null" for both url and file.
            3 -> {
                ("UserUpdateParams(nickname=" + (this@ParamsWrapper.extra
                        as String?)).toString() + ", profileImageUrl=" + (this@ParamsWrapper.value as AnchorPoint?)?.url + ", profileImageFile=" + (this@ParamsWrapper.value as AnchorPoint?)?.file + ')'
            }
            else -> super.toString()
        }
    }

    /**
     * Builds kind 4 with the finder as value and DefaultJavaLoader.EMPTY as extra, the layout
     * resolveClassDescriptor casts to.
     */
    constructor(finder: ClassFinder?) : this(4, finder, DefaultJavaLoader.EMPTY)
    /**
     * Kind 3 gets nulls that toString tolerates; every other kind gets two fresh AtomicInteger
     * instances.
     */
    constructor(kind: Int) : this(kind, if (kind != 3) AtomicInteger() else null, if (kind != 3) AtomicInteger() else null)
}
