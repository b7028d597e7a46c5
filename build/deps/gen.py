#!/usr/bin/env python3
"""Writes build/libs/pom.xml and the deps block of build/app/pom.xml from build/deps/libs.txt.

libs.txt: `groupId:artifactId:version:type` a line (type jar or aar), `#` comments.
The AARs are looked into (classes.jar present? libs/*.jar?) in the local Maven repository
(~/.m2/repository, or $M2_REPO); missing ones are fetched with mvn first.
Usage: python3 gen.py
"""
import io, os, re, struct, subprocess, sys, tempfile, zipfile

HERE = os.path.dirname(os.path.abspath(__file__))
BUILD = os.path.dirname(HERE)
REPO = os.environ.get('M2_REPO', os.path.expanduser('~/.m2/repository'))
LIBS_POM = os.path.join(BUILD, 'libs', 'pom.xml')
APP_POM = os.path.join(BUILD, 'app', 'pom.xml')
DEP_PLUGIN = '3.8.1'
ANTRUN = '3.1.0'


def read_libs():
    out = []
    for line in open(os.path.join(HERE, 'libs.txt')):
        line = line.split('#', 1)[0].strip()
        if line:
            g, a, v, t = line.split(':')
            out.append((g, a, v, t))
    return out


def m2(g, a, v, ext):
    return os.path.join(REPO, g.replace('.', '/'), a, v, f'{a}-{v}.{ext}')


def fetch(items):
    if not items:
        return
    deps = ''.join(
        f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
        f'<type>{t}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
        f'</exclusion></exclusions></dependency>' for g, a, v, t in items)
    d = tempfile.mkdtemp(prefix='gen-fetch-')
    with open(os.path.join(d, 'pom.xml'), 'w') as f:
        f.write('<project><modelVersion>4.0.0</modelVersion><groupId>tmp</groupId>'
                '<artifactId>fetch</artifactId><version>1</version><packaging>pom</packaging>'
                f'<dependencies>{deps}</dependencies></project>')
    extra = ['-Dmaven.repo.local=' + REPO] if 'M2_REPO' in os.environ else []
    subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(d, 'pom.xml'), *extra,
                    f'org.apache.maven.plugins:maven-dependency-plugin:{DEP_PLUGIN}:resolve'])


KOTLIN_READS = (2, 3)   # Kotlin 2.2 reads metadata up to 2.3


def too_new_kotlin(z):
    """True when a jar (ZipFile) holds .kotlin_module files newer than Kotlin 2.2 can read."""
    for n in z.namelist():
        if n.startswith('META-INF/') and n.endswith('.kotlin_module'):
            b = z.read(n)
            k = struct.unpack('>i', b[:4])[0]
            if 2 <= k <= 5 and struct.unpack('>' + 'i' * k, b[4:4 + 4 * k])[:2] > KOTLIN_READS:
                return True
    return False


def aar_contents(g, a, v):
    """-> (has_classes_jar, [libs/x.jar names], strip kotlin_module files?)"""
    with zipfile.ZipFile(m2(g, a, v, 'aar')) as z:
        names = z.namelist()
        strip = 'classes.jar' in names and too_new_kotlin(
            zipfile.ZipFile(io.BytesIO(z.read('classes.jar'))))
    libs = sorted(n[5:-4] for n in names
                  if n.startswith('libs/') and n.endswith('.jar') and '/' not in n[5:])
    return 'classes.jar' in names, libs, strip


def dirname(g, a):
    return f'{g}__{a}'


def libs_pom(aars, info):
    items = []
    calls = []
    for g, a, v, _ in aars:
        items.append(f"""            <artifactItem>
              <groupId>{g}</groupId>
              <artifactId>{a}</artifactId>
              <version>{v}</version>
              <type>aar</type>
              <destFileName>{dirname(g, a)}-{v}.aar</destFileName>
            </artifactItem>""")
        strip = info[(g, a)][2]
        calls.append(f'                <aar name="{dirname(g, a)}" version="{v}"'
                     + (' mark="-kotlin-modules-stripped" strip="true"' if strip else '') + '/>')
    nl = '\n'
    return f"""<?xml version="1.0" encoding="UTF-8"?>
<!-- Written by build/deps/gen.py from build/deps/libs.txt: do not edit by hand. -->
<project xmlns="http://maven.apache.org/POM/4.0.0"
         xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"
         xsi:schemaLocation="http://maven.apache.org/POM/4.0.0 http://maven.apache.org/xsd/maven-4.0.0.xsd">
  <modelVersion>4.0.0</modelVersion>
  <!-- The libraries' AARs: copied to target/aar-files/, each unzipped whole into
       target/aar/<groupId>__<artifactId>/ (classes.jar, libs/*.jar, res/, R.txt, assets/,
       AndroidManifest.xml). A folder is unzipped again only when its version changes
       (marker file .version-<version>). The jars are declared in build/app/pom.xml.
       strip="true": the AAR's classes.jar holds Kotlin metadata newer than Kotlin 2.2 reads
       (META-INF/*.kotlin_module files of 2.4 fail the compile even when only its Java classes
       are used): those module files are left out of classes.jar (the original stays as
       classes-full.jar). -->
  <groupId>com.normelio.prod</groupId>
  <artifactId>normelio-libs</artifactId>
  <version>1.0</version>
  <packaging>pom</packaging>

  <properties>
    <project.build.sourceEncoding>UTF-8</project.build.sourceEncoding>
  </properties>

  <build>
    <plugins>
      <plugin>
        <groupId>org.apache.maven.plugins</groupId>
        <artifactId>maven-dependency-plugin</artifactId>
        <version>{DEP_PLUGIN}</version>
        <executions>
          <execution>
            <id>copy-aars</id>
            <phase>generate-resources</phase>
            <goals><goal>copy</goal></goals>
            <configuration>
              <outputDirectory>${{project.build.directory}}/aar-files</outputDirectory>
              <overWriteReleases>false</overWriteReleases>
              <overWriteSnapshots>false</overWriteSnapshots>
              <overWriteIfNewer>false</overWriteIfNewer>
              <artifactItems>
{nl.join(items)}
              </artifactItems>
            </configuration>
          </execution>
        </executions>
      </plugin>
      <plugin>
        <groupId>org.apache.maven.plugins</groupId>
        <artifactId>maven-antrun-plugin</artifactId>
        <version>{ANTRUN}</version>
        <executions>
          <execution>
            <id>unzip-aars</id>
            <phase>generate-resources</phase>
            <goals><goal>run</goal></goals>
            <configuration>
              <target xmlns:if="ant:if" xmlns:unless="ant:unless">
                <property name="aar.files" value="${{project.build.directory}}/aar-files"/>
                <property name="aar.dir" value="${{project.build.directory}}/aar"/>
                <macrodef name="aar">
                  <attribute name="name"/>
                  <attribute name="version"/>
                  <attribute name="mark" default=""/>
                  <attribute name="strip" default="false"/>
                  <sequential>
                    <local name="aar.done"/>
                    <available property="aar.done" file="${{aar.dir}}/@{{name}}/.version-@{{version}}@{{mark}}"/>
                    <sequential unless:set="aar.done">
                      <delete dir="${{aar.dir}}/@{{name}}" quiet="true"/>
                      <unzip src="${{aar.files}}/@{{name}}-@{{version}}.aar" dest="${{aar.dir}}/@{{name}}"/>
                      <sequential if:true="@{{strip}}">
                        <move file="${{aar.dir}}/@{{name}}/classes.jar" tofile="${{aar.dir}}/@{{name}}/classes-full.jar"/>
                        <zip destfile="${{aar.dir}}/@{{name}}/classes.jar">
                          <zipfileset src="${{aar.dir}}/@{{name}}/classes-full.jar" excludes="META-INF/*.kotlin_module"/>
                        </zip>
                      </sequential>
                      <touch file="${{aar.dir}}/@{{name}}/.version-@{{version}}@{{mark}}"/>
                    </sequential>
                  </sequential>
                </macrodef>
{nl.join(calls)}
              </target>
            </configuration>
          </execution>
        </executions>
      </plugin>
    </plugins>
  </build>
</project>
"""


def dep(g, a, v, extra):
    return (f'    <dependency>\n'
            f'      <groupId>{g}</groupId>\n'
            f'      <artifactId>{a}</artifactId>\n'
            f'      <version>{v}</version>\n{extra}'
            f'    </dependency>')


EXCL = ('      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
        '</exclusion></exclusions>\n')


def sysdep(path):
    return f'      <scope>system</scope>\n      <systemPath>{path}</systemPath>\n'


def app_block(libs, info):
    out = []
    for g, a, v, t in libs:
        if t == 'jar':
            out.append(dep(g, a, v, EXCL))
        else:
            has_classes, jars, _ = info[(g, a)]
            base = '${libs.dir}/aar/' + dirname(g, a)
            if has_classes:
                out.append(dep(g, a, v, sysdep(f'{base}/classes.jar')))
            for j in jars:
                out.append(dep(g, f'{a}__libs__{re.sub(r"[^A-Za-z0-9_.-]", "_", j)}', v,
                               sysdep(f'{base}/libs/{j}.jar')))
    return '\n'.join(out)


def main():
    libs = read_libs()
    aars = [l for l in libs if l[3] == 'aar']
    missing = [l for l in aars if not os.path.isfile(m2(l[0], l[1], l[2], 'aar'))]
    fetch(missing)
    info = {}
    for g, a, v, _ in aars:
        info[(g, a)] = aar_contents(g, a, v)
    with open(LIBS_POM, 'w') as f:
        f.write(libs_pom(aars, info))
    app = open(APP_POM).read()
    m = re.search(r'(\n[ \t]*<!-- deps:begin[^\n]*-->\n)(.*?)([ \t]*<!-- deps:end -->)', app, re.S)
    if not m:
        sys.exit('deps markers not found in ' + APP_POM)
    block = app_block(libs, info)
    app = app[:m.start(2)] + (block + '\n' if block else '') + app[m.end(2):]
    with open(APP_POM, 'w') as f:
        f.write(app)
    no_cls = [f'{g}:{a}' for (g, a), (c, _, _) in info.items() if not c]
    n_jars = sum(len(j) for c, j, _ in info.values())
    stripped = [f'{g}:{a}' for (g, a), (_, _, s) in info.items() if s]
    for g, a, v, t in libs:
        if t == 'jar' and os.path.isfile(m2(g, a, v, 'jar')):
            with zipfile.ZipFile(m2(g, a, v, 'jar')) as z:
                if too_new_kotlin(z):
                    print(f'WARNING: {g}:{a}:{v} has Kotlin metadata newer than 2.3', file=sys.stderr)
    print(f'{len(libs)} libraries: {len(libs) - len(aars)} jars, {len(aars)} aars '
          f'({n_jars} libs/*.jar inside; without classes.jar: {", ".join(no_cls) or "none"}; '
          f'kotlin_module files stripped: {", ".join(stripped) or "none"})')


if __name__ == '__main__':
    main()
