package chatviewmodels

import app.channel2.GroupChannel

/** The register-operator screen's model: the group channel whose members it makes operators, once loaded. */
class RegisterOperatorViewModel {
    var channel: GroupChannel? = null
}
