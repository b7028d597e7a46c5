package app.core

import eu.normelio.module.session.Session

/**
 * Sınıf: SessionVinStore - Oturum Yöneticisi VIN Saklama Adaptörü
 * İşlev: Merkezi oturum nesnesindeki araç profilinin VIN bilgisini okumak ve
 * kaydetmek için VinStore arayüzünü uygular.
 */
class SessionVinStore(
    session: Session
) : VinStore {

    /**
     * Reads and writes go through the Session object's vehicle profile, not the constructor
     * argument.
     */
    override fun getVin(): String {
        return Session.vehicleProfile.getVin()
    }

    override fun saveVin(vin: String) {
        Session.vehicleProfile.saveVin(vin)
    }
}
