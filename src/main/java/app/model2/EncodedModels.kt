package app.model2

/*
 * The message types that this package's encoders take (each encoder casts its value to one of them
 * and registers under its class). The encoders read no member of them, so none is declared.
 */

class ClientMessage
class ConfigMessage
class DeviceMessage
class EventMessage
class GroupMessage
class ItemMessage
class MetricMessage
class ModelA2
class ModelA3
class ModelAa
class ModelAb
class ModelB2
class ModelBa
class ModelBb
class ModelCa
class ModelCb
class ModelGc
class ModelW8
class ModelX8
class ModelY7
class ProfileMessage
class SessionMessage
