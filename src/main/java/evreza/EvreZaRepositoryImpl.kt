/*
 * Implements the repository on top of the DAO and converts between stored EvreZaRow records and
 * VehicleMessage values. Most Single reads subscribe on the IO scheduler. Counts, deletes and
 * inserts run on the caller's thread. replaceDigitalKeys swaps a certificate's keys in one
 * database transaction. It stamps each new row with a strictly increasing version from a counter
 * shared by all instances.
 */
package evreza

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import se.caltenex.phoneaskey.storage.EvreZaDatabase
import vehicle.key.AppCertificate
import vehicle.key.VehicleMessage
import java.util.Arrays

class EvreZaRepositoryImpl(private val database: EvreZaDatabase, private val evreZaDao: EvreZaDao) : EvreZaRepository {

    override fun countDigitalKeys(gid: String): Int {
        return evreZaDao.countDigitalKeys(gid)
    }

    override fun getCertificate(gid: String): Single<AppCertificate> {
        return evreZaDao.getCertificate(gid)
                .subscribeOn(Schedulers.io())
    }

    override fun getDigitalKeys(certificateId: String): Single<List<VehicleMessage>> {
        return evreZaDao
                .getDigitalKeys(certificateId)
                .subscribeOn(Schedulers.io())
                .map(EvreZaPackageMapper.instance)
    }

    /**
     * This read does not subscribe on the IO scheduler, so the query runs on the subscribing
     * thread. Any error from the query becomes false.
     */
    override fun hasEvreZa(evreZa: VehicleMessage): Single<Boolean> {
        return evreZaDao
                .getDigitalKeysForVin(evreZa.certificateId, evreZa.vin)
                .map(KeyMatcher(evreZa))
                .onErrorReturnItem(false)
    }

    override fun removeCertificate(gid: String): Int = evreZaDao.deleteCertificate(gid)

    override fun saveCertificate(gid: String, certificateId: String, certificate: String, privateKey: ByteArray) {
        evreZaDao.insertCertificate(AppCertificate(gid, certificateId, certificate, privateKey))
    }

    override fun getDigitalKeysForVin(certificateId: String, vin: String): Single<List<VehicleMessage>> {
        return evreZaDao
                .getDigitalKeysForVin(certificateId, vin)
                .subscribeOn(Schedulers.io())
                .map(EvreZaPackageListMapper.instance)
    }

    /**
     * Delete old digital keys and insert new ones into database. This is done
     * inside a transaction to make sure that it is an atomic operation. That is,
     * this method is either successful or nothing happens.
     *
     * @param digitalKeys a list of new digital keys to be stored into database
     */
    override fun replaceDigitalKeys(certificateId: String, digitalKeys: List<VehicleMessage>) {
        database.runInTransaction(Runnable {
            // Rows are deleted by the certificateId argument, but each inserted row takes its
            // message's own certificateId.
            evreZaDao.deleteDigitalKeys(certificateId)
            for (evreZa in digitalKeys) {
                // startTime is stored as sequenceNumber and type as flags. The read mappers map
                // them back the same way.
                evreZaDao.insertEvreZa(
                        EvreZaRow(evreZa.certificateId, evreZa.vin, evreZa.startTime, evreZa.id,
                                evreZa.gid, evreZa.type, evreZa.presyncPart, evreZa.restOfIt,
                                nextRowTime())
                )
            }
        })
    }

    override fun getVehicle(vin: String): Single<VehicleCertificate> {
        return evreZaDao.getVehicle(vin)
                .subscribeOn(Schedulers.io())
    }

    override fun saveVehicle(vin: String, publicKey: ByteArray, digest: ByteArray) {
        evreZaDao.insertVehicle(VehicleCertificate(vin, publicKey, digest))
    }

    /**
     * Matches when any stored row for that certificate and VIN has restOfIt with equal content.
     * All other fields are ignored, and an empty list gives false.
     */
    private class KeyMatcher(private val evreZa: VehicleMessage) : ((List<EvreZaRow>) -> Boolean) {
        override fun invoke(digitalKeys: List<EvreZaRow>): Boolean {
            for (item in digitalKeys) {
                if (Arrays.equals(item.restOfIt, evreZa.restOfIt)) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Reverses the row mapping used in replaceDigitalKeys. It holds no state, so one shared
     * instance serves every call.
     */
    private class EvreZaPackageMapper : ((List<EvreZaRow>) -> List<VehicleMessage>) {
        override fun invoke(dbPackages: List<EvreZaRow>): List<VehicleMessage> {
            return dbPackages.map {
                VehicleMessage(it.certificateId, it.vin, it.sequenceNumber, it.id, it.gid, it.flags, it.presyncPart, it.restOfIt)
            }
        }

        companion object {
            val instance = EvreZaPackageMapper()
        }

    }

    /**
     * Same mapping as EvreZaPackageMapper, used for the per-VIN query.
     */
    private class EvreZaPackageListMapper : ((List<EvreZaRow>) -> List<VehicleMessage>) {
        override fun invoke(dbPackages: List<EvreZaRow>): List<VehicleMessage> {
            return dbPackages.map {
                VehicleMessage(it.certificateId, it.vin, it.sequenceNumber, it.id, it.gid, it.flags, it.presyncPart, it.restOfIt)
            }
        }

        companion object {
            val instance = EvreZaPackageListMapper()
        }

    }

    companion object {
        /**
         * Volatile, so a repository stored from one thread is seen by other threads.
         */
        @Volatile
        var instance: EvreZaRepository? = null

        /**
         * Last version handed out. Only nextRowTime touches it, under the companion's lock.
         */
        private var lastRowTime = 0L

        @Synchronized
        private fun nextRowTime(): Long {
            // Follows the clock but never repeats or goes back. Two calls at millisecond 1000 give
            // 1000 and 1001; if the clock then reads 900, the next call gives 1002.
            lastRowTime = maxOf(System.currentTimeMillis(), lastRowTime + 1)
            return lastRowTime
        }

    }
}
