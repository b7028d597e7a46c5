package qualifier

/** The qualifier that tells apart two definitions of one type in the Koin graph. */
typealias InjectionQualifier = org.koin.core.qualifier.Qualifier
