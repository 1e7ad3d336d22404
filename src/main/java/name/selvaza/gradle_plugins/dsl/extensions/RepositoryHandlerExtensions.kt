/*
 * Adds Gradle repository helpers: declaring a named Maven repository, finding Maven Central and
 * adding it only when it is absent. A repository counts as Maven Central when its name matches the
 * regex and, for a Maven repository, its URL string equals the fixed URI exactly. The finder,
 * checker and both "if not added" variants all share that test. A separate property checks whether
 * any http(s) Maven repository's host lies in a fixed domain list.
 */
@file:JvmName("Org_gradle_api_artifacts_dsl_RepositoryHandlerKt")

package name.selvaza.gradle_plugins.dsl.extensions

import name.selvaza.escapeRegex
import org.gradle.api.Action
import org.gradle.api.artifacts.dsl.RepositoryHandler
import org.gradle.api.artifacts.repositories.ArtifactRepository
import org.gradle.api.artifacts.repositories.MavenArtifactRepository

/**
 * A null host gives false. "repo.maven.org" matches "maven.org", but "xmaven.org" does not,
 * because a dot must come before the suffix.
 */
private fun String?.hostEndsWith(host: String): Boolean = this != null && (this == host || this.endsWith(".$host"))

val RepositoryHandler.hasRepositoryWithDynamicVersionsSupport: Boolean get() = this.any { repo ->
    if (repo !is MavenArtifactRepository) return@any false

    val url = repo.url ?: return@any false
    val scheme = url.scheme
    val host = url.host

    if (scheme != "http" && scheme != "https") return@any false

    host.hostEndsWith("bintray.com")
        || host.hostEndsWith("jfrog.org")
        || host.hostEndsWith("maven.org")
        || host.hostEndsWith("maven.apache.org")
        || host.hostEndsWith("sonatype.org")
}

fun RepositoryHandler.maven(repositoryName: String, repositoryUrl: Any? = null, configurer: MavenArtifactRepository.() -> Unit = {}): MavenArtifactRepository {
    return maven(Action<MavenArtifactRepository> {
        it.name = repositoryName
        if (repositoryUrl != null) {
            it.setUrl(repositoryUrl)
        }
        // The configurer runs last, so it can override the name and URL set above.
        it.configurer()
    })
}

private fun ArtifactRepository.matches(nameRegex: Regex, url: String): Boolean {
    if (!(nameRegex.matches(this.name))) {
        return false
    }

    // URLs are compared as exact strings, so the URI without its trailing slash fails. Non-Maven
    // repositories match on name alone.
    if (this is MavenArtifactRepository && this.url.toString() != url) {
        return false
    }

    return true
}

/**
 * Matches the whole name, such as "MavenRepo" or "MavenRepo2", but not "MavenRepoX".
 */
private val mavenCentralRepositoryNameRegex = "${escapeRegex("MavenRepo")}\\d*".toRegex()
private val mavenCentralRepositoryUri = "https://repo.maven.apache.org/maven2/"

private fun ArtifactRepository.isMavenCentral() = matches(mavenCentralRepositoryNameRegex, mavenCentralRepositoryUri)

fun RepositoryHandler.forMavenCentral(configurer: MavenArtifactRepository.() -> Unit) {
    // `all` applies the configurer to repositories already added and to matching ones added later.
    withType(MavenArtifactRepository::class.java).matching { it.isMavenCentral() }.all { it.configurer() }
}

fun RepositoryHandler.isMavenCentralAdded(): Boolean {
    return any { it.isMavenCentral() }
}

fun RepositoryHandler.mavenCentralIfNotAdded() {
    if (isMavenCentralAdded()) {
        return
    }

    mavenCentral()
}

fun RepositoryHandler.mavenCentralIfNotAdded(repositoryName: String, configurer: MavenArtifactRepository.() -> Unit = {}) {
    if (isMavenCentralAdded()) {
        return
    }

    // Throws IllegalArgumentException for a name such as "MavenRepo3".
    require(!(mavenCentralRepositoryNameRegex.matches(repositoryName))) {
        "Repository name can't match '$mavenCentralRepositoryNameRegex'"
    }

    maven(repositoryName, mavenCentralRepositoryUri, configurer)
}
