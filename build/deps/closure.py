#!/usr/bin/env python3
"""Flat, pinned closure of the libraries of build/deps/roots.txt.

Reads POMs and Gradle .module files from the local Maven repository (fetching the missing ones
with mvn in batches), follows `available-at` redirects of Kotlin-multiplatform modules, takes the
highest version asked for each groupId:artifactId, and writes build/deps/libs.txt
(groupId:artifactId:version:type, type jar or aar).

roots.txt: one `g:a:v` a line; `#` comments. Lines `exclude g:a` (a may be *) drop artifacts,
`pin g:a:v` forces a version, `fallback g:a:v_missing v_taken` names the version taken where one
asked for is not served (found automatically too, from maven-metadata).
Usage: python3 closure.py [--offline]
"""
import json, os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.abspath(__file__))
REPO = os.environ.get('M2_REPO', os.path.expanduser('~/.m2/repository'))
OFFLINE = '--offline' in sys.argv
MVN_ARGS = ['-Dmaven.repo.local=' + REPO] if 'M2_REPO' in os.environ else []

# ---------------------------------------------------------------- versions
def vkey(v):
    out = []
    for p in re.split(r'[.\-]', v):
        if p.isdigit():
            out.append((2, int(p), ''))
        else:
            m = re.match(r'^([a-zA-Z]+)(\d*)$', p)
            q = m.group(1).lower() if m else p.lower()
            n = int(m.group(2)) if m and m.group(2) else 0
            rank = {'alpha': -5, 'a': -5, 'beta': -4, 'b': -4, 'milestone': -3, 'm': -3,
                    'rc': -2, 'cr': -2, 'snapshot': -1, 'ga': 0, 'final': 0, 'release': 0,
                    'jre': 0, 'android': 0}.get(q, 1)
            out.append((rank, n, q if rank == 1 else ''))
    while out and out[-1] == (2, 0, ''):
        out.pop()
    return out

def vmax(a, b):
    if a is None: return b
    if b is None: return a
    return a if cmp(a, b) >= 0 else b

def cmp(a, b):
    ka, kb = vkey(a), vkey(b)
    n = max(len(ka), len(kb))
    ka += [(2, 0, '')] * (n - len(ka)); kb += [(2, 0, '')] * (n - len(kb))
    return (ka > kb) - (ka < kb)

def clean_version(v):
    if v is None: return None
    v = v.strip()
    if v.startswith('[') or v.startswith('('):
        inner = v.strip('[]()')
        parts = [p.strip() for p in inner.split(',')]
        return parts[0] or (parts[1] if len(parts) > 1 else None)
    return v or None

# ---------------------------------------------------------------- files
def path(g, a, v, ext, cls=None):
    name = f'{a}-{v}' + (f'-{cls}' if cls else '') + '.' + ext
    return os.path.join(REPO, g.replace('.', '/'), a, v, name)

def have(g, a, v, ext):
    return os.path.isfile(path(g, a, v, ext))

FAILED = set()

def tried(g, a, v, ext):
    p = path(g, a, v, ext)
    return (g, a, v, ext) in FAILED or os.path.isfile(p + '.lastUpdated') or os.path.isfile(p)

def fetch(items, force=False):
    """items: iterable of (g,a,v,ext). Fetch with one mvn run (no transitive)."""
    items = sorted(set(i for i in items if force or not tried(*i)))
    if not items or OFFLINE:
        return
    deps = []
    for g, a, v, ext in items:
        deps.append(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>'
                    f'<version>{v}</version><type>{ext}</type><exclusions><exclusion>'
                    f'<groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
                    f'</dependency>')
    d = tempfile.mkdtemp(prefix='closure-fetch-')
    with open(os.path.join(d, 'pom.xml'), 'w') as f:
        f.write('<project><modelVersion>4.0.0</modelVersion><groupId>tmp</groupId>'
                '<artifactId>fetch</artifactId><version>1</version><packaging>pom</packaging>'
                '<dependencies>' + ''.join(deps) + '</dependencies></project>')
    print(f'[fetch] {len(items)} files', ' '.join(':'.join(i) for i in items[:6]), file=sys.stderr)
    subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(d, 'pom.xml'), *MVN_ARGS,
                    'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve'],
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    # a batch can stop early: fetch what is left one by one
    left = [i for i in items if not tried(*i)]
    if left:
        from concurrent.futures import ThreadPoolExecutor
        def one(i):
            g, a, v, ext = i
            subprocess.run(['mvn', '-B', '-q', *MVN_ARGS,
                            'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:get',
                            f'-Dartifact={g}:{a}:{v}:{ext}', '-Dtransitive=false'],
                           stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL, cwd=d)
        with ThreadPoolExecutor(6) as ex:
            list(ex.map(one, left))
        for i in left:
            if not have(*i):
                FAILED.add(i)

def served_versions(g, a):
    p = os.path.join(REPO, g.replace('.', '/'), a)
    vs = set()
    if os.path.isdir(p):
        for fn in os.listdir(p):
            if fn.startswith('maven-metadata') and fn.endswith('.xml'):
                try:
                    vs |= {e.text for e in ET.parse(os.path.join(p, fn)).iter('version')}
                except ET.ParseError:
                    pass
    return vs

def fetch_metadata(g, a):
    if OFFLINE: return
    subprocess.run(['mvn', '-B', '-q', *MVN_ARGS, 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:get',
                    f'-Dartifact={g}:{a}:LATEST:pom', '-Dtransitive=false'],
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL, cwd=tempfile.gettempdir())

# ---------------------------------------------------------------- POM model
def strip(t):
    return t.split('}', 1)[1] if '}' in t else t

def load_xml(p):
    root = ET.parse(p).getroot()
    for e in root.iter():
        e.tag = strip(e.tag)
    return root

def txt(e, tag, default=None):
    c = e.find(tag)
    return c.text.strip() if c is not None and c.text else default

POMS = {}
MISSING = set()   # (g,a,v,'pom') needed but absent

def pom_model(g, a, v):
    """-> dict(props, dm{(g,a):v}, deps[list of (g,a,v,scope,optional,type)], packaging, gradle)
    or None when (part of) it is missing (recorded in MISSING)."""
    key = (g, a, v)
    if key in POMS:
        return POMS[key]
    p = path(g, a, v, 'pom')
    if not os.path.isfile(p):
        MISSING.add((g, a, v, 'pom'))
        return None
    raw = open(p, encoding='utf-8', errors='replace').read()
    root = load_xml(p)
    props = {}
    dm = {}
    par = root.find('parent')
    pm = None
    if par is not None:
        pg, pa, pv = txt(par, 'groupId'), txt(par, 'artifactId'), txt(par, 'version')
        pm = pom_model(pg, pa, pv)
        if pm is None:
            MISSING.add((g, a, v, 'parent'))
        else:
            props.update(pm['props'])
            dm.update(pm['dm'])
    gid = txt(root, 'groupId') or (txt(par, 'groupId') if par is not None else g)
    ver = txt(root, 'version') or (txt(par, 'version') if par is not None else v)
    props.update({'project.groupId': gid, 'project.version': ver, 'pom.version': ver,
                  'version': ver, 'groupId': gid, 'project.artifactId': a})
    if par is not None:
        props['project.parent.version'] = txt(par, 'version')
        props['parent.version'] = txt(par, 'version')
        props['project.parent.groupId'] = txt(par, 'groupId')
    pe = root.find('properties')
    if pe is not None:
        for c in pe:
            props[c.tag] = (c.text or '').strip()

    def interp(s, depth=0):
        if s is None: return None
        for _ in range(10):
            n = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
            if n == s: break
            s = n
        return s

    dme = root.find('dependencyManagement/dependencies')
    if dme is not None:
        for d in dme.findall('dependency'):
            dg, da, dv = interp(txt(d, 'groupId')), interp(txt(d, 'artifactId')), interp(txt(d, 'version'))
            if txt(d, 'scope') == 'import' and txt(d, 'type') == 'pom':
                bm = pom_model(dg, da, clean_version(dv))
                if bm is None:
                    MISSING.add((g, a, v, 'bom'))
                else:
                    for k, val in bm['dm'].items():
                        dm.setdefault(k, val)
            else:
                dm[(dg, da)] = dv
    deps = []
    de = root.find('dependencies')
    if de is not None:
        for d in de.findall('dependency'):
            dg, da = interp(txt(d, 'groupId')), interp(txt(d, 'artifactId'))
            dv = interp(txt(d, 'version')) or dm.get((dg, da))
            deps.append((dg, da, clean_version(interp(dv)) if dv else None,
                         txt(d, 'scope', 'compile'), txt(d, 'optional', 'false') == 'true',
                         txt(d, 'type', 'jar'), txt(d, 'classifier')))
    m = {'props': props, 'dm': dm, 'deps': deps, 'packaging': txt(root, 'packaging', 'jar'),
         'gradle': 'published-with-gradle-metadata' in raw}
    POMS[key] = m
    return m

# ---------------------------------------------------------------- module files
def pick_variant(mod):
    best, bs = None, -1
    for var in mod.get('variants', []):
        at = var.get('attributes', {})
        if at.get('org.gradle.usage') not in ('java-runtime', 'kotlin-runtime'):
            continue
        if at.get('org.gradle.category', 'library') != 'library':
            continue
        if at.get('org.gradle.docstype'):
            continue
        s = 1
        plat = at.get('org.jetbrains.kotlin.platform.type')
        if plat == 'androidJvm': s += 4
        elif plat == 'jvm': s += 2
        elif plat is not None: continue
        env = at.get('org.gradle.jvm.environment')
        if env == 'android': s += 1
        elif env == 'standard-jvm': s -= 0.5
        if at.get('org.gradle.libraryelements') in ('aar', 'jar'): s += 0.1
        if s > bs:
            best, bs = var, s
    return best

def module_info(g, a, v):
    """-> ('redirect', (g,a,v)) | ('deps', deps, constraints, ext) | None (no usable module)"""
    p = path(g, a, v, 'module')
    if not os.path.isfile(p):
        return None
    mod = json.load(open(p))
    var = pick_variant(mod)
    if var is None:
        return None
    if 'available-at' in var:
        at = var['available-at']
        return ('redirect', (at['group'], at['module'], at['version']))
    deps, cons = [], []
    for d in var.get('dependencies', []):
        if d.get('attributes', {}).get('org.gradle.category') in ('platform', 'enforced-platform'):
            continue
        vv = d.get('version', {})
        ver = vv.get('strictly') or vv.get('requires') or vv.get('prefers')
        deps.append((d['group'], d['module'], clean_version(ver)))
    for d in var.get('dependencyConstraints', []):
        vv = d.get('version', {})
        ver = vv.get('strictly') or vv.get('requires') or vv.get('prefers')
        if ver:
            cons.append((d['group'], d['module'], clean_version(ver)))
    ext = None
    for f in var.get('files', []):
        ext = f['name'].rsplit('.', 1)[-1]
        break
    return ('deps', deps, cons, ext)

# ---------------------------------------------------------------- closure
def read_roots():
    roots, excl, pins, fallbacks = [], [], {}, {}
    for line in open(os.path.join(HERE, 'roots.txt')):
        line = line.split('#', 1)[0].strip()
        if not line: continue
        w = line.split()
        if w[0] == 'exclude': excl.append(tuple(w[1].split(':')))
        elif w[0] == 'pin':
            g, a, v = w[1].split(':'); pins[(g, a)] = v
        elif w[0] == 'fallback':
            g, a, v = w[1].split(':'); fallbacks[(g, a, v)] = w[2]
        else:
            g, a, v = line.split(':'); roots.append((g, a, v))
    return roots, excl, pins, fallbacks

def excluded(g, a, excl):
    return any(g == eg and (ea == '*' or ea == a) for eg, ea in excl)

def main():
    roots, excl, pins, fallbacks = read_roots()
    best = {}
    for g, a, v in roots:
        best[(g, a)] = vmax(best.get((g, a)), v)
    best.update(pins)
    for rnd in range(60):
        need = set()
        reached = {}
        edges = {}
        redirect_only = set()
        cons_req = {}
        snapshot = dict(best)
        stack = [(g, a) for g, a, _ in roots]
        seen = set()
        req = dict()
        while stack:
            ga = stack.pop()
            if ga in seen: continue
            seen.add(ga)
            g, a = ga
            v = best[ga]
            v = fallbacks.get((g, a, v), v)
            if not have(g, a, v, 'pom'):
                if tried(g, a, v, 'pom'):
                    # not served: next served version
                    vs = served_versions(g, a)
                    if not vs:
                        fetch_metadata(g, a); vs = served_versions(g, a)
                    nxt = sorted((x for x in vs if cmp(x, v) > 0 and not re.search(r'(alpha|beta|rc|dev|eap|SNAPSHOT)', x, re.I)), key=vkey)
                    nxt = [x for x in nxt if not tried(g, a, x, 'pom') or have(g, a, x, 'pom')]
                    if nxt:
                        fallbacks[(g, a, v)] = nxt[0]
                        print(f'[fallback] {g}:{a}:{v} -> {nxt[0]}', file=sys.stderr)
                        best[ga] = nxt[0]
                        need.add((g, a, nxt[0], 'pom'))
                    else:
                        print(f'[missing] {g}:{a}:{v} (no served version)', file=sys.stderr)
                else:
                    need.add((g, a, v, 'pom'))
                continue
            pm = pom_model(g, a, v)
            if pm is None:
                continue
            info = None
            if pm['gradle']:
                if not tried(g, a, v, 'module'):
                    need.add((g, a, v, 'module')); continue
                info = module_info(g, a, v)
            children, cons = [], []
            if info and info[0] == 'redirect':
                redirect_only.add(ga)
                children = [info[1]]
                ext = None
            elif info:
                children, cons, ext = info[1], info[2], info[3]
            else:
                for dg, da, dv, scope, opt, typ, cls in pm['deps']:
                    if scope not in ('compile', 'runtime') or opt or cls:
                        continue
                    if dv is None:
                        print(f'[warn] no version for {dg}:{da} in {g}:{a}:{v}', file=sys.stderr)
                        continue
                    children.append((dg, da, dv))
                ext = {'aar': 'aar', 'pom': None}.get(pm['packaging'], 'jar')
            reached[ga] = (v, ext)
            edges[ga] = children
            for cg, ca, cv in children:
                if excluded(cg, ca, excl) or cv is None:
                    continue
                k = (cg, ca)
                if k in pins:
                    cv = pins[k]
                req[k] = vmax(req.get(k), cv)
                if k not in best or cmp(cv, best[k]) > 0 and k not in pins:
                    best[k] = cv
                stack.append(k)
            for cg, ca, cv in cons:
                if (cg, ca) not in pins:
                    cons_req[(cg, ca)] = vmax(cons_req.get((cg, ca)), cv)
        changed = snapshot != best
        for k, cv in cons_req.items():
            if k in seen and k in best and cmp(cv, best[k]) > 0:
                best[k] = cv; changed = True
        MISSING_now = {m for m in MISSING if m[3] == 'pom'}
        need |= MISSING_now
        MISSING.clear()
        need = {n for n in need if not tried(*n)}
        if need:
            fetch(need)
            POMS.clear()
            continue
        if not changed:
            break
    # output
    out = []
    for (g, a), (v, ext) in sorted(reached.items()):
        if (g, a) in redirect_only or ext is None or excluded(g, a, excl):
            continue
        out.append(f'{g}:{a}:{v}:{ext}')
    with open(os.path.join(HERE, 'libs.txt'), 'w') as f:
        f.write('# written by closure.py from roots.txt: groupId:artifactId:version:type\n')
        f.write('\n'.join(out) + '\n')
    # also a tree-ish report of who asks for what
    with open(os.path.join(HERE, 'closure-report.txt'), 'w') as f:
        for (g, a), ch in sorted(edges.items()):
            f.write(f'{g}:{a}:{reached[(g, a)][0]}\n')
            for cg, ca, cv in ch:
                f.write(f'    {cg}:{ca}:{cv}\n')
    print(f'{len(out)} artifacts', file=sys.stderr)

if __name__ == '__main__':
    main()
