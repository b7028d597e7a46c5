/*
 * Turns several nodes of a Firebase Realtime Database into cold Kotlin Flows of ApiResult. Each
 * getter looks up its DatabaseReference the first time it is called and keeps it in a nullable
 * field. It then returns a callbackFlow that attaches a ValueEventListener when collected and
 * detaches it in awaitClose when the collector cancels. Each data change becomes Success, or
 * Failure if mapping or the null check throws, and a cancelled read becomes Error built from the
 * DatabaseError. All results go out through trySend, so a value the channel cannot take is dropped
 * and never blocks the database callback.
 */
package cloud.rallafen

import app.apiresult.ApiResult
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.database.ktx.getValue
import com.google.firebase.ktx.Firebase
import com.normelio.app.crisp.data.cloud.DataAndPrivacy
import com.normelio.app.crisp.data.cloud.DowntimeInformation
import com.normelio.app.crisp.data.cloud.HelpAndSupport
import com.normelio.app.crisp.data.cloud.IFirebaseRealtimeDataSource
import com.normelio.app.crisp.data.cloud.LegalDocuments
import java.util.HashMap
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import logging.Logger2

class FirebaseRealtimeDataSource  : IFirebaseRealtimeDataSource {

    /**
     * The instance is bound to one fixed database URL and is created with this object, before any
     * getter runs.
     */
    private val database = Firebase.database("https://sample-mobile-app-db.example/")

    /**
     * Each reference stays null until its getter first runs; after that, every flow returned by
     * that getter reuses the same reference.
     */
    private var helpAndSupportReference: DatabaseReference? = null
    private var dataAndPrivacyReference: DatabaseReference? = null
    private var legalDocumentsReference: DatabaseReference? = null
    private var downtimeInformationReference: DatabaseReference? = null
    private var insurancePartnerReference: DatabaseReference? = null

    /**
     * The reference is set before the callbackFlow is built, so the builder block sees it. The
     * flow is cold: every collector attaches its own listener. The log line runs when the flow is
     * created, not when it is collected.
     */
    override fun getHelpAndSupportFlow(): Flow<ApiResult<HelpAndSupport>> {
        if (helpAndSupportReference == null) {
            helpAndSupportReference =
                database.getReference("staticInformation").child("helpAndSupport")
        }
        Logger2.info("Help&Support add listener")

        return callbackFlow {
            val postListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    try {
                        // getValue maps the snapshot's fields onto HelpAndSupport and returns null
                        // when the node is missing. The !! turns that null into a
                        // NullPointerException, which the catch below sends as Failure.
                        val helpAndSupport = dataSnapshot.getValue<HelpAndSupport>()
                        val helpAndSupportResult =
                            app.apiresult.ApiResult.Success(helpAndSupport!!)
                        Logger2.info("HelpAndSupport : $helpAndSupportResult")
                        // The trySend result is ignored, so a value sent after the channel closes
                        // or fills up is lost without notice.
                        trySend(helpAndSupportResult)
                    } catch (e: Exception) {
                        Logger2.error(e, "Firebase RealDB get value fail.")
                        trySend(app.apiresult.ApiResult.Failure(e))
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    // Called when the server refuses or ends the read, for example on a permission
                    // rule. The flow is not closed here, so the collector stays suspended after
                    // receiving the Error until it cancels.
                    Logger2.error(databaseError.toException(), "HelpAndSupport Failed to read value.")
                    trySend(
                        app.apiresult.ApiResult.Error(
                            message = databaseError.message + databaseError.details,
                            code = databaseError.code,
                            error = databaseError
                        )
                    )
                }
            }
            // The safe call is needed only because the field is a mutable nullable var; it was
            // assigned before the flow was built.
            helpAndSupportReference?.addValueEventListener(postListener)
            // awaitClose suspends the producer until the collector cancels or the channel closes.
            // Removing the listener there stops callbacks into a closed channel.
            awaitClose { helpAndSupportReference?.removeEventListener(postListener) }
        }
    }

    /**
     * This node is read as raw data rather than mapped to a class. A JSON object under the node
     * arrives as a map of partner keys to maps of string keys and values.
     */
    override fun getInsuranceLinksFlow(): Flow<ApiResult<HashMap<String, HashMap<String, String>>>> {
        if (insurancePartnerReference == null) {
            insurancePartnerReference =
                database.getReference("staticInformation").child("insurancePreferredPartner")
        }
        return callbackFlow {
            val postListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    try {
                        // Because of erasure, this cast checks only the outer map type at runtime.
                        // An inner value that is not a String map fails later, where the consumer
                        // uses it, not here. A missing node gives a null value, so the cast throws
                        // and a Failure is sent.
                        val insurancePartner =
                            dataSnapshot.value as java.util.HashMap<String, HashMap<String, String>>
                        val insurancePartnerResult = app.apiresult.ApiResult.Success(
                            insurancePartner
                        )
                        Logger2.info("InsurancePreferredPartnerResult : $insurancePartnerResult")
                        trySend(insurancePartnerResult)
                    } catch (e: Exception) {
                        Logger2.error(e, "Firebase RealDB get value fail.")
                        trySend(app.apiresult.ApiResult.Failure(e))
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    Logger2.error(
                        databaseError.toException(),
                        "insurancePartnerDbReference Failed to read value."
                    )
                    // Mirrors the other flows: the listener error becomes an Error result, and the
                    // flow stays open until the collector cancels.
                    trySend(
                        app.apiresult.ApiResult.Error(
                            message = databaseError.message + databaseError.details,
                            code = databaseError.code,
                            error = databaseError
                        )
                    )
                }
            }
            insurancePartnerReference?.addValueEventListener(postListener)
            awaitClose { insurancePartnerReference?.removeEventListener(postListener) }
        }
    }

    /**
     * Same pattern as the help-and-support flow, reading the dataAndPrivacy child under
     * staticInformation.
     */
    override fun getDataAndPrivacyFlow(): Flow<app.apiresult.ApiResult<DataAndPrivacy>> {
        if (dataAndPrivacyReference == null) {
            dataAndPrivacyReference =
                database.getReference("staticInformation").child("dataAndPrivacy")
        }
        Logger2.info("Data&Privacy add listener")
        return callbackFlow {
            val postListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    try {
                        // A missing node gives null, and the !! on the next line turns it into a
                        // Failure.
                        val dataAndPrivacy = dataSnapshot.getValue<DataAndPrivacy>()
                        val dataAndPrivacyResult =
                            app.apiresult.ApiResult.Success(dataAndPrivacy!!)
                        Logger2.info("DataAndPrivacyResult : $dataAndPrivacyResult")
                        trySend(dataAndPrivacyResult)
                    } catch (e: Exception) {
                        Logger2.error(e, "Firebase RealDB get value fail.")
                        trySend(app.apiresult.ApiResult.Failure(e))
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    Logger2.error(
                        databaseError.toException(),
                        "DataAndPrivacy Failed to read value."
                    )
                    trySend(
                        app.apiresult.ApiResult.Error(
                            message = databaseError.message + databaseError.details,
                            code = databaseError.code,
                            error = databaseError
                        )
                    )
                }
            }
            // Every collection attaches its own listener to the shared reference, so two
            // collectors cause two server listeners on the same node.
            dataAndPrivacyReference?.addValueEventListener(postListener)

            // Stop collecting when the flow cancels
            awaitClose { dataAndPrivacyReference?.removeEventListener(postListener) }
        }
    }

    /**
     * Same pattern, reading the legalDocuments child under staticInformation. The snapshot is
     * mapped to LegalDocuments even though the local variable is named dataAndPrivacy.
     */
    override fun getLegalDocumentsFlow(): Flow<app.apiresult.ApiResult<LegalDocuments>> {
        if (legalDocumentsReference == null) {
            legalDocumentsReference =
                database.getReference("staticInformation").child("legalDocuments")
        }
        Logger2.info("LegalDocuments add listener")

        return callbackFlow {
            val postListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    try {
                        val dataAndPrivacy = dataSnapshot.getValue<LegalDocuments>()
                        val legalDocumentsResult =
                            app.apiresult.ApiResult.Success(dataAndPrivacy!!)
                        Logger2.info("legalDocuments : $legalDocumentsResult")
                        // Each change to any field under the node re-sends the whole
                        // LegalDocuments value, not just the part that changed.
                        trySend(legalDocumentsResult)
                    } catch (e: Exception) {
                        Logger2.error(e, "Firebase RealDB get value fail.")
                        trySend(app.apiresult.ApiResult.Failure(e))
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    Logger2.error(
                        databaseError.toException(),
                        "LegalDocuments Failed to read value."
                    )
                    trySend(
                        app.apiresult.ApiResult.Error(
                            message = databaseError.message + databaseError.details,
                            code = databaseError.code,
                            error = databaseError
                        )
                    )
                }
            }
            legalDocumentsReference?.addValueEventListener(postListener)

            // Stop collecting when the flow cancels
            awaitClose { legalDocumentsReference?.removeEventListener(postListener) }
        }
    }

    /**
     * Unlike the other getters, this reads the top-level downtimeInformation node, not a child of
     * staticInformation. It logs nothing when the flow is created.
     */
    override fun getDowntimeInfoFlow(): Flow<app.apiresult.ApiResult<DowntimeInformation>> {
        if (downtimeInformationReference == null) {
            downtimeInformationReference =
                database.getReference("downtimeInformation")
        }

        return callbackFlow {
            val downtimeInformationListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    try {
                        // A missing node gives null, so the !! below throws and sends a Failure
                        // instead of an empty Success.
                        val downTimeResult = dataSnapshot.getValue<DowntimeInformation>()
                        val downTimeInfoResult =
                            app.apiresult.ApiResult.Success(downTimeResult!!)
                        Logger2.info("DowntimeInformation : $downTimeInfoResult")
                        trySend(downTimeInfoResult)
                    } catch (e: Exception) {
                        Logger2.error(e, "DowntimeInformation Firebase RealDB get value fail.")
                        trySend(app.apiresult.ApiResult.Failure(e))
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    Logger2.error(
                        databaseError.toException(),
                        "DowntimeInformation read value fail."
                    )
                    // As in the other flows, code and error pass the raw DatabaseError through, so
                    // consumers can check the Firebase error code directly.
                    trySend(
                        app.apiresult.ApiResult.Error(
                            message = databaseError.message + databaseError.details,
                            code = databaseError.code,
                            error = databaseError
                        )
                    )
                }
            }

            downtimeInformationReference?.addValueEventListener(downtimeInformationListener)

            // Stop collecting when the flow cancels
            awaitClose {
                // Removes the same listener instance that was added. A different instance would
                // leave the original attached and still firing.
                downtimeInformationReference?.removeEventListener(
                    downtimeInformationListener
                )
            }
        }
    }
}
