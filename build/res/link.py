#!/usr/bin/python3
"""Resource pipeline of the app: rewrite the libraries' res folders for aapt (v1), pin the ids of
the first commit's R files, link everything with aapt, write the R sources and Robolectric's inputs.

usage: link.py <root dir> <libs target dir> <app target dir>

  <root dir>/src/main/{AndroidManifest.xml,res,assets,java}   the app
  <libs target dir>/aar/<groupId>__<artifactId>/              unpacked AARs (res/, R.txt, assets/,
                                                              AndroidManifest.xml)
  <app target dir>/                                           outputs:
      res-libs/<aar>/            rewritten copy of an AAR's res (cached, keyed by its files' stats)
      res-libs/<aar>.json        what that copy defines, uses and renamed
      res-app/                   rewritten copy of src/main/res + values/public.xml (pinned ids),
                                 values/link_ids.xml (pinned ids declared in values, which aapt
                                 needs) and values/link_attrs.xml (attributes renamed from android:)
      manifest/AndroidManifest.xml   the manifest given to aapt and to Robolectric
      assets-merged/             src/main/assets over the libraries' assets
      resources.ap_              the linked resources (resources.arsc, compiled XML, assets)
      r-txt/R.txt                the app's symbols with their final ids
      generated-sources/r/       R.java of the app package and of the extra packages (packages
                                 whose R the sources name, that neither the sources nor a library
                                 hold: every symbol), and of each library package (symbols of its
                                 own R.txt, final ids)
      res-link.stamp             inputs of the last successful run; equal inputs skip everything

python3 standard library only.
"""
import glob
import hashlib
import json
import os
import re
import shutil
import subprocess
import sys
import time

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import remap  # noqa: E402

APP_PACKAGE = 'com.normelio.prod.normelio_app_android'
AAPT = os.environ.get('AAPT', '/usr/bin/aapt')
FRAMEWORK = os.environ.get('FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
MAX_API = 29          # what framework-res.apk (and aapt) know; folders -v30 and above are dropped
LOCAL_NS = 'http://schemas.android.com/apk/res-auto'
LOCAL_PREFIX = 'lnkres'
# R sources of the first commit that hold ids of the app-wide R (package 0x7f)
PINNED_R_GLOBS = ('eu/normelio/module/**/R.java', 'eu/normelio/model/R.java',
                  'se/caltenex/phoneaskey/network/R.java')
ATTR_IDS_FILE = 'app/crisp/AttrIds.java'
# Names of the attributes whose ids app/crisp/AttrIds.java lists: {position in that array: name}.
# The first commit names them nowhere (not in the module R files either), so nothing is pinned
# for them until a name is filled in here; the run logs which attribute holds each id now.
ATTR_IDS_NAMES = {}
# folders of compiled XML resources whose text is rewritten (raw/ is copied byte for byte)
XML_DIRS = {'layout', 'drawable', 'color', 'anim', 'animator', 'interpolator', 'menu',
            'navigation', 'transition', 'xml', 'font', 'mipmap'}
VALUE_TAG_TYPES = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'bool': 'bool',
                   'integer': 'integer', 'fraction': 'fraction', 'drawable': 'drawable',
                   'style': 'style', 'plurals': 'plurals', 'array': 'array',
                   'string-array': 'array', 'integer-array': 'array', 'attr': 'attr'}

# stand-in values for resources that only dropped (-v30 and above) folders define
PLACEHOLDERS = {'color': '#ff808080', 'dimen': '0dp', 'integer': '0', 'bool': 'false', 'string': '',
                'drawable': '#00000000', 'style': ''}

T0 = time.time()


def log(msg):
    print('[res] %5.1fs %s' % (time.time() - T0, msg), flush=True)


def sha1(*parts):
    h = hashlib.sha1()
    for p in parts:
        h.update(p if isinstance(p, bytes) else str(p).encode('utf-8'))
        h.update(b'\0')
    return h.hexdigest()


def tree_stats(path):
    """(relpath, size, mtime_ns, inode) of every file under path, sorted. AAR entries often all
    carry one fixed date: the inode tells a new unzip apart."""
    out = []
    if not os.path.isdir(path):
        return out
    for dirpath, dirnames, filenames in os.walk(path):
        dirnames.sort()
        for f in sorted(filenames):
            p = os.path.join(dirpath, f)
            st = os.stat(p)
            out.append((os.path.relpath(p, path), st.st_size, st.st_mtime_ns, st.st_ino))
    return out


def file_stat(path):
    try:
        st = os.stat(path)
        return (path, st.st_size, st.st_mtime_ns, st.st_ino)
    except OSError:
        return (path, None)


def read(path):
    with open(path, 'r', encoding='utf-8') as f:
        return f.read()


def write_if_changed(path, text):
    data = text.encode('utf-8')
    try:
        with open(path, 'rb') as f:
            if f.read() == data:
                return False
    except OSError:
        pass
    os.makedirs(os.path.dirname(path), exist_ok=True)
    tmp = path + '.tmp'
    with open(tmp, 'wb') as f:
        f.write(data)
    os.replace(tmp, path)
    return True


def rmtree(path):
    if os.path.islink(path) or os.path.isfile(path):
        os.remove(path)
    elif os.path.isdir(path):
        shutil.rmtree(path)


# ---------------------------------------------------------------------------------------------
# framework (API 29) attributes

def framework_attrs():
    """name -> id of the public android attributes aapt can link against."""
    out = subprocess.run([AAPT, 'dump', 'resources', FRAMEWORK], check=True,
                         stdout=subprocess.PIPE, universal_newlines=True).stdout
    attrs = {}
    for m in re.finditer(r'spec resource (0x0101[0-9a-f]{4}) android:attr/([A-Za-z0-9_]+):', out):
        attrs[m.group(2)] = int(m.group(1), 16)
    return attrs


# ---------------------------------------------------------------------------------------------
# rewriting a res folder so that aapt v1 takes it

ATTR_RE = re.compile(r'([A-Za-z_:][-A-Za-z0-9_:.]*)\s*=\s*("[^"]*"|\'[^\']*\')')
COMMENT_RE = re.compile(r'<!--.*?-->', re.S)


def folder_api(dirname):
    m = re.search(r'-v(\d+)(?:-|$)', dirname)
    return int(m.group(1)) if m else 0


def get_attr(tag_text, name):
    for m in ATTR_RE.finditer(tag_text):
        if m.group(1) == name:
            return m.group(2)[1:-1]
    return None


class Rewriter:
    """Rewrites one res folder. Collects what it defines and which attributes it renamed."""

    def __init__(self, fw_attrs, macros=None):
        self.fw = fw_attrs
        self.macros = dict(macros or {})
        self.renamed = set()       # local attributes that stand for unknown android: ones
        self.changes = {}          # kind of change -> count
        self.dropped = []          # folders dropped

    def count(self, what, n=1):
        if n:
            self.changes[what] = self.changes.get(what, 0) + n

    # -- macros ---------------------------------------------------------------------------
    MACRO_DEF_RE = re.compile(r'<macro\b([^>]*)>(.*?)</macro>|<macro\b([^>]*)/>', re.S)

    def collect_macros(self, text):
        for m in self.MACRO_DEF_RE.finditer(text):
            name = get_attr(m.group(1) or m.group(3), 'name')
            self.macros[name] = (m.group(2) or '').strip()

    def resolve_macro(self, name, depth=0):
        v = self.macros.get(name)
        if v is None or depth > 20:
            return None
        m = re.fullmatch(r'@macro/([A-Za-z0-9_.]+)', v)
        if m:
            return self.resolve_macro(m.group(1), depth + 1)
        return v

    def inline_macros(self, text):
        def repl(m):
            v = self.resolve_macro(m.group(1))
            if v is None:
                return m.group(0)
            self.count('macro refs inlined')
            return v
        return re.sub(r'@macro/([A-Za-z0-9_.]+)', repl, text)

    # -- android attribute names ------------------------------------------------------------
    def unknown_android(self, name):
        return name not in self.fw

    def fix_android_refs(self, text):
        """?android:attr/X and @android:attr/X with X unknown to API 29 -> the local attr X."""
        def repl(m):
            if not self.unknown_android(m.group(2)):
                return m.group(0)
            self.renamed.add(m.group(2))
            self.count('android attr refs renamed')
            return m.group(1) + 'attr/' + m.group(2)
        return re.sub(r'([?@])android:attr/([A-Za-z0-9_]+)', repl, text)

    # -- values -------------------------------------------------------------------------
    STYLEABLE_RE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
    STYLE_RE = re.compile(r'(<style\b[^>]*[^/]>)(.*?)(</style>)', re.S)
    ATTR_EL_RE = re.compile(r'<attr\b([^>]*?)/>|<attr\b([^>]*)>(.*?)</attr>', re.S)
    ITEM_RE = re.compile(r'<item\b([^>]*)>(.*?)</item>|<item\b([^>]*)/>', re.S)

    def rewrite_values(self, text):
        orig = text
        # macros: removed here (inlined where used)
        text, n = self.MACRO_DEF_RE.subn('', text)
        self.count('macros removed', n)
        text = self.inline_macros(text)
        # <id name="x"/> -> <item type="id" name="x"/>
        text, n = re.subn(r'<id\b([^>]*?)\s*/>', r'<item type="id"\1/>', text)
        text, n2 = re.subn(r'<id\b([^>]*)>[^<]*</id>', r'<item type="id"\1/>', text)
        self.count('<id> tags', n + n2)
        # <font name="x">@font/y</font> (values) -> <item type="font" ...>
        text, n = re.subn(r'<font\b(\s[^>]*?[^/])>(.*?)</font>', r'<item type="font"\1>\2</item>', text, flags=re.S)
        self.count('<font> value tags', n)
        text = self.fix_android_refs(text)

        # declare-styleable: android: attributes lose their format; unknown ones turn local
        def styleable(m):
            seen = set()

            def attr(am):
                head = am.group(1) if am.group(1) is not None else am.group(2)
                name = get_attr(head, 'name') or ''
                if name.startswith('android:'):
                    short = name[8:]
                    if self.unknown_android(short):
                        self.renamed.add(short)
                        self.count('android attrs renamed in styleables')
                        name = short
                    elif get_attr(head, 'format') is not None or am.group(3):
                        self.count('android attr formats stripped')
                    if name in seen:
                        return ''
                    seen.add(name)
                    return '<attr name="%s"/>' % name
                if name in seen:
                    self.count('duplicate styleable attrs')
                    return ''
                seen.add(name)
                return am.group(0)
            return m.group(1) + self.ATTR_EL_RE.sub(attr, m.group(2)) + m.group(3)
        text = self.STYLEABLE_RE.sub(styleable, text)

        # styles: items of unknown android: attributes turn local (one item per name)
        def style(m):
            seen = set()

            def item(im):
                head = im.group(1) if im.group(1) is not None else im.group(3)
                name = get_attr(head, 'name') or ''
                if name.startswith('android:') and self.unknown_android(name[8:]):
                    self.renamed.add(name[8:])
                    self.count('android style items renamed')
                    name = name[8:]
                    head = re.sub(r'name\s*=\s*"[^"]*"', 'name="%s"' % name, head, count=1)
                    value = im.group(2)
                    out = '<item%s>%s</item>' % (head, value) if value is not None else '<item%s/>' % head
                else:
                    out = im.group(0)
                if name in seen:
                    self.count('duplicate style items')
                    return ''
                seen.add(name)
                return out
            return m.group(1) + self.ITEM_RE.sub(item, m.group(2)) + m.group(3)
        text = self.STYLE_RE.sub(style, text)

        # dimens given in % -> fraction-formatted dimen items
        text, n = re.subn(r'<dimen\b([^>]*)>\s*(-?[0-9.]+%p?)\s*</dimen>',
                          r'<item type="dimen"\1 format="fraction">\2</item>', text)
        self.count('% dimens', n)
        return text, text != orig

    # -- compiled XML files ---------------------------------------------------------------
    def rewrite_xml(self, text):
        orig = text
        if '@macro/' in text:
            text = self.inline_macros(text)
        # forward @id/ references -> @+id/
        text, n = re.subn(r'(["\'])\s*@id/', r'\1@+id/', text)
        self.count('@id refs -> @+id', n)
        text = self.fix_android_refs(text)
        # attributes unknown to API 29 -> local attribute of the same name
        need_ns = []

        def attr(m):
            name = m.group(1)
            if self.unknown_android(name):
                self.renamed.add(name)
                need_ns.append(name)
                self.count('android attributes renamed')
                return '%s:%s=' % (LOCAL_PREFIX, name)
            return m.group(0)
        text = re.sub(r'(?<![A-Za-z0-9_:.-])android:([A-Za-z0-9_]+)\s*=', attr, text)
        if need_ns and ('xmlns:%s=' % LOCAL_PREFIX) not in text:
            text = re.sub(r'(<(?!\?|!)[A-Za-z_][^\s/>]*)', r'\1 xmlns:%s="%s"' % (LOCAL_PREFIX, LOCAL_NS),
                          text, count=1)
        return text, text != orig

    # -- a whole folder -------------------------------------------------------------------
    def rewrite_tree(self, src, dst):
        """Copy src (a res folder) to dst, rewritten. dst must not exist."""
        os.makedirs(dst)
        dirs = sorted(d for d in os.listdir(src) if os.path.isdir(os.path.join(src, d)))
        # macros first, from every values folder
        for d in dirs:
            if d.startswith('values'):
                for f in os.listdir(os.path.join(src, d)):
                    if f.endswith('.xml'):
                        t = read(os.path.join(src, d, f))
                        if '<macro' in t:
                            self.collect_macros(t)
        for d in dirs:
            if folder_api(d) > MAX_API:
                self.dropped.append(d)
                continue
            kind = d.split('-')[0]
            os.makedirs(os.path.join(dst, d))
            for f in sorted(os.listdir(os.path.join(src, d))):
                sp, dp = os.path.join(src, d, f), os.path.join(dst, d, f)
                if not os.path.isfile(sp):
                    continue
                changed = False
                if f.endswith('.xml') and (kind == 'values' or kind in XML_DIRS):
                    text = read(sp)
                    if kind == 'values':
                        text, changed = self.rewrite_values(text)
                    else:
                        text, changed = self.rewrite_xml(text)
                    if changed:
                        with open(dp, 'w', encoding='utf-8') as out:
                            out.write(text)
                if not changed:
                    try:
                        os.link(sp, dp)
                    except OSError:
                        shutil.copyfile(sp, dp)


# ---------------------------------------------------------------------------------------------
# what a res folder defines

NAME_ATTR_RE = re.compile(r'\bname\s*=\s*"([^"]*)"')
TYPE_ATTR_RE = re.compile(r'\btype\s*=\s*"([^"]*)"')
PLUS_ID_RE = re.compile(r'@\+id/([A-Za-z0-9_.]+)')
TOP_TAG_RE = re.compile(r'<([A-Za-z-]+)\b([^>]*?)(/?)>')


def res_name(name):
    """The name as aapt keeps it (the R field name is field_name(name))."""
    return name


def field_name(name):
    return name.replace('.', '_').replace('-', '_')


def scan_values(text, defs, attrs_defined):
    text = COMMENT_RE.sub('', text)
    depth = 0
    styleable = False
    pos = 0
    for m in re.finditer(r'<(/?)([A-Za-z][-A-Za-z0-9_:]*)\b([^>]*?)(/?)>', text):
        closing, tag, head, selfclose = m.group(1), m.group(2), m.group(3), m.group(4)
        if tag == 'resources':
            continue
        if closing:
            depth -= 1
            if tag == 'declare-styleable':
                styleable = False
            continue
        if depth == 0:
            nm = NAME_ATTR_RE.search(head)
            name = nm.group(1) if nm else None
            if tag == 'item':
                tm = TYPE_ATTR_RE.search(head)
                if tm and name:
                    defs.add((tm.group(1), res_name(name)))
            elif tag == 'declare-styleable':
                styleable = True
            elif tag in VALUE_TAG_TYPES and name:
                if not name.startswith('android:'):
                    defs.add((VALUE_TAG_TYPES[tag], res_name(name)))
                    if tag == 'attr':
                        attrs_defined.add(name)
        elif styleable and depth == 1 and tag == 'attr':
            nm = NAME_ATTR_RE.search(head)
            if nm and not nm.group(1).startswith('android:'):
                defs.add(('attr', nm.group(1)))
                if 'format' in head or not selfclose:
                    attrs_defined.add(nm.group(1))
        elif tag in ('enum', 'flag'):
            nm = NAME_ATTR_RE.search(head)
            if nm:
                defs.add(('id', res_name(nm.group(1))))
        if not selfclose:
            depth += 1
    for m in PLUS_ID_RE.finditer(text):
        defs.add(('id', res_name(m.group(1))))


def scan_tree(res, only=None):
    """(type, name) of the resources defined under res (in the folders named by only, if given);
    names of attrs with a definition."""
    defs, attrs_defined = set(), set()
    for d in sorted(os.listdir(res)):
        full = os.path.join(res, d)
        if not os.path.isdir(full) or (only is not None and d not in only):
            continue
        kind = d.split('-')[0]
        for f in os.listdir(full):
            p = os.path.join(full, f)
            if kind == 'values':
                if f.endswith('.xml'):
                    scan_values(read(p), defs, attrs_defined)
                continue
            name = f.split('.')[0]
            defs.add((kind, res_name(name)))
            if f.endswith('.xml') and kind in XML_DIRS:
                with open(p, 'rb') as fh:
                    data = fh.read()
                if b'@+id/' in data:
                    for m in PLUS_ID_RE.finditer(data.decode('utf-8', 'replace')):
                        defs.add(('id', res_name(m.group(1))))
    return defs, attrs_defined


# ---------------------------------------------------------------------------------------------
# libraries

def aar_package(aar_dir):
    p = os.path.join(aar_dir, 'AndroidManifest.xml')
    if not os.path.isfile(p):
        return None
    m = re.search(r'<manifest\b[^>]*?\bpackage\s*=\s*"([^"]+)"', read(p), re.S)
    return m.group(1) if m else None


def prepare_library(name, aar_dir, cache_root, fw, script_hash):
    """Rewritten copy of one AAR's res, from the cache when its files did not change."""
    res = os.path.join(aar_dir, 'res')
    out = os.path.join(cache_root, name)
    meta_path = out + '.json'
    markers = sorted(f for f in os.listdir(aar_dir) if f.startswith('.'))   # .version-<v> of build/libs
    key = sha1(script_hash, json.dumps(markers), json.dumps(tree_stats(res)))
    if os.path.isfile(meta_path) and os.path.isdir(out):
        try:
            with open(meta_path) as f:
                meta = json.load(f)
            if meta.get('key') == key:
                return meta, False
        except (OSError, ValueError):
            pass
    rmtree(out)
    rmtree(meta_path)
    rw = Rewriter(fw)
    rw.rewrite_tree(res, out)
    defs, attrs_defined = scan_tree(out)
    # resources that only dropped folders define get a stand-in, so that their ids exist
    stand_ins = []
    if rw.dropped:
        only_dropped = scan_tree(res, set(rw.dropped))[0] - defs
        lines = []
        for t, n in sorted(only_dropped):
            value = PLACEHOLDERS.get(t)
            if value is None:
                continue
            tag = t if t in ('color', 'dimen', 'integer', 'bool', 'string', 'drawable') else None
            if t == 'style':
                lines.append('  <style name="%s"/>' % n)
            elif tag:
                lines.append('  <%s name="%s">%s</%s>' % (tag, n, value, tag))
            stand_ins.append('%s/%s' % (t, n))
            defs.add((t, n))
        if lines:
            os.makedirs(os.path.join(out, 'values'), exist_ok=True)
            with open(os.path.join(out, 'values', 'link_stand_ins.xml'), 'w') as f:
                f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- generated by build/res/link.py:'
                        ' stand-ins for resources that only folders above API %d define -->\n'
                        '<resources>\n%s\n</resources>\n' % (MAX_API, '\n'.join(lines)))
    leftover = []
    for d, _, files in os.walk(out):
        for f in files:
            if f.endswith('.xml'):
                with open(os.path.join(d, f), 'rb') as fh:
                    if b'@macro/' in fh.read():
                        leftover.append(os.path.relpath(os.path.join(d, f), out))
    meta = {'key': key, 'name': name, 'res': out, 'defs': sorted(defs),
            'attrs_defined': sorted(attrs_defined), 'renamed': sorted(rw.renamed),
            'changes': rw.changes, 'dropped': rw.dropped, 'stand_ins': stand_ins,
            'macro_leftover': leftover}
    with open(meta_path + '.tmp', 'w') as f:
        json.dump(meta, f)
    os.replace(meta_path + '.tmp', meta_path)
    return meta, True


# ---------------------------------------------------------------------------------------------
# ids of the first commit

INT_RE = re.compile(r'class\s+(\w+)[^{]*\{|static\s+final\s+int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')
ARRAY_RE = re.compile(r'int\s*\[\]\s*(\w+)\s*=\s*(?:new\s+int\s*\[\]\s*)?\{([^}]*)\}')


def strip_java_comments(s):
    s = re.sub(r'/\*.*?\*/', '', s, flags=re.S)
    return re.sub(r'//[^\n]*', '', s)


def pinned_ids(java_root):
    """(type, name) -> id from the first commit's R files; the attr ids of AttrIds."""
    files = []
    for g in PINNED_R_GLOBS:
        files += glob.glob(os.path.join(java_root, g), recursive=True)
    entries = []  # (class, name, value)
    for f in sorted(set(files)):
        s = strip_java_comments(read(f))
        cls = None
        for m in INT_RE.finditer(s):
            if m.group(1):
                cls = m.group(1)
            elif cls != 'styleable':
                entries.append((cls, m.group(2), int(m.group(3), 0)))
    # the type of a class named otherwise (ViewIds) comes from its ids' type byte
    std = {'anim', 'animator', 'array', 'attr', 'bool', 'color', 'dimen', 'drawable', 'font',
           'fraction', 'id', 'integer', 'interpolator', 'layout', 'menu', 'mipmap', 'navigation',
           'plurals', 'raw', 'string', 'style', 'transition', 'xml'}
    type_of_byte = {}
    for cls, name, v in entries:
        if cls in std:
            type_of_byte.setdefault((v >> 16) & 0xff, cls)
    pins = {}
    for cls, name, v in entries:
        t = cls if cls in std else type_of_byte.get((v >> 16) & 0xff)
        if t is None or (v >> 24) != 0x7f:
            continue
        if pins.get((t, name), v) != v:
            log('warning: %s/%s has two ids in the first commit: 0x%08x, 0x%08x' % (t, name, pins[(t, name)], v))
        pins[(t, name)] = v
    attr_ids = []
    p = os.path.join(java_root, ATTR_IDS_FILE)
    if os.path.isfile(p):
        for m in ARRAY_RE.finditer(strip_java_comments(read(p))):
            attr_ids += [int(x.strip(), 0) for x in m.group(2).split(',') if x.strip()]
    by_value = {v: k for k, v in pins.items()}
    for i, v in enumerate(attr_ids):
        if v in by_value:
            continue
        name = ATTR_IDS_NAMES.get(i)
        if name and ('attr', name) not in pins:
            pins[('attr', name)] = v
    return pins, attr_ids


def swap_type(v, a, b):
    """v with the type bytes a and b exchanged (for ids of package 0x7f)."""
    if (v >> 24) != 0x7f:
        return v
    t = (v >> 16) & 0xff
    if t == a:
        t = b
    elif t == b:
        t = a
    return (v & 0xff00ffff) | (t << 16)


def pins_attr_type(pins):
    for (t, _), v in pins.items():
        if t == 'attr':
            return (v >> 16) & 0xff
    return 1


def write_public_xml(path, pins, defined, attr_type):
    """pins: (type, R field name) -> id; defined: (type, R field name) -> resource name."""
    """aapt v1 wants attr as type 1: the ids are written with the type bytes 1 and attr_type
    exchanged; remap.py exchanges them back in the linked output."""
    kept, skipped = [], 0
    pins = dict(pins)
    if attr_type != 1 and not any(t == 'attr' and (t, n) in defined for (t, n) in pins):
        # attr must land on type 1 (aapt): pin one defined attr to a free entry of that type
        used = {v & 0xffff for (t, n), v in pins.items() if t == 'attr'}
        free = min(set(range(len(used) + 1)) - used)
        some = min((n for t, n in defined if t == 'attr'), default=None)
        if some:
            pins[('attr', some)] = 0x7f000000 | (attr_type << 16) | free
    for (t, name), v in sorted(pins.items(), key=lambda kv: kv[1]):
        if (t, name) in defined:
            kept.append('  <public type="%s" name="%s" id="0x%08x"/>' % (t, defined[(t, name)], swap_type(v, 1, attr_type)))
        else:
            skipped += 1
    write_if_changed(path, '<?xml version="1.0" encoding="utf-8"?>\n<!-- generated by build/res/link.py:'
                     ' ids of the first commit\'s R files -->\n<resources>\n%s\n</resources>\n'
                     % '\n'.join(kept))
    return len(kept), skipped


# ---------------------------------------------------------------------------------------------
# R.txt and R.java

def parse_rtxt(path):
    """[(kind, type, name, value)] in file order; value is an int or a list of ints."""
    out = []
    with open(path, encoding='utf-8') as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) < 4:
                continue
            kind, typ, name, value = parts
            value = value.strip()
            if kind == 'int[]':
                vals = value.strip('{} ').split(',')
                out.append((kind, typ, name, [int(x.strip(), 16) for x in vals if x.strip()]))
            else:
                out.append((kind, typ, name, int(value, 0)))
    return out


def java_class(package, classes):
    """classes: type -> [(decl, name, value)]; decl 'int' or 'int[]'."""
    lines = ['/* generated by build/res/link.py; do not edit */', 'package %s;' % package, '',
             'public final class R {', '  private R() {}']
    for typ in sorted(classes):
        lines.append('  public static final class %s {' % typ)
        lines.append('    private %s() {}' % typ)
        for decl, name, value in classes[typ]:
            if decl == 'int[]':
                vals = ', '.join('0x%08x' % v for v in value)
                lines.append('    public static final int[] %s = { %s };' % (name, vals))
            elif typ == 'styleable':
                lines.append('    public static final int %s = %d;' % (name, value))
            else:
                lines.append('    public static final int %s = 0x%08x;' % (name, value))
        lines.append('  }')
    lines.append('}')
    return '\n'.join(lines) + '\n'


def library_r_classes(lib_symbols, app_ids, fw):
    """lib_symbols: list of R.txt entries of one package; -> classes for java_class, missing count."""
    classes = {}
    missing = []
    seen = set()
    entries = lib_symbols
    i = 0
    while i < len(entries):
        kind, typ, name, value = entries[i]
        i += 1
        if kind == 'int[]':
            # the children follow their array in R.txt
            children = []
            while i < len(entries) and entries[i][0] == 'int' and entries[i][1] == 'styleable' \
                    and entries[i][2].startswith(name + '_'):
                children.append(entries[i])
                i += 1
            if ('styleable[]', name) in seen:
                continue
            seen.add(('styleable[]', name))
            resolved = []
            for _, _, cname, idx in children:
                attr = cname[len(name) + 1:]
                if attr.startswith('android_'):
                    v = value[idx] if idx < len(value) and value[idx] else fw.get(attr[8:], 0)
                else:
                    v = app_ids.get(('attr', attr), 0)
                    if not v:
                        missing.append('attr/' + attr)
                resolved.append((v, cname))
            resolved.sort(key=lambda x: (x[0], x[1]))
            classes.setdefault('styleable', []).append(('int[]', name, [v for v, _ in resolved]))
            for k, (_, cname) in enumerate(resolved):
                if ('styleable', cname) not in seen:
                    seen.add(('styleable', cname))
                    classes['styleable'].append(('int', cname, k))
            continue
        if typ == 'styleable' or (typ, name) in seen:
            continue
        seen.add((typ, name))
        v = app_ids.get((typ, name))
        if v is None:
            missing.append('%s/%s' % (typ, name))
            v = 0
        classes.setdefault(typ, []).append(('int', name, v))
    return classes, missing


# ---------------------------------------------------------------------------------------------
# app side

def R_packages_used(java_root):
    """Packages whose R class the sources name (import or qualified use)."""
    pk = set()
    imp = re.compile(rb'^\s*import\s+([A-Za-z0-9_.]+)\.R(?:\.[A-Za-z]+)?(?:\s+as\s+\w+)?\s*;?\s*$', re.M)
    for dirpath, _, files in os.walk(java_root):
        for f in files:
            if f.endswith(('.java', '.kt')):
                with open(os.path.join(dirpath, f), 'rb') as fh:
                    data = fh.read()
                if b'.R' not in data:
                    continue
                for m in imp.finditer(data):
                    pk.add(m.group(1).decode())
                for m in re.finditer(rb'(?<![A-Za-z0-9_.])((?:[a-z][A-Za-z0-9_]*\.)+[a-z][A-Za-z0-9_]*)\.R\.[a-z]+\.',
                                     data):
                    pk.add(m.group(1).decode())
    return pk


def R_packages_held(java_root):
    held = set()
    for dirpath, _, files in os.walk(java_root):
        if 'R.java' in files or 'R.kt' in files:
            held.add(os.path.relpath(dirpath, java_root).replace(os.sep, '.'))
    return held


def prepare_manifest(src, dst, fw):
    """The app manifest as aapt and Robolectric read it: placeholders filled, attributes unknown
    to API 29 dropped."""
    text = read(src)
    text = text.replace('${applicationId}', APP_PACKAGE)

    def attr(m):
        if m.group(1) in fw:
            return m.group(0)
        return ''
    text = re.sub(r'\s+android:([A-Za-z0-9_]+)\s*=\s*"[^"]*"', attr, text)
    write_if_changed(dst, text)


# ---------------------------------------------------------------------------------------------

def main(argv):
    if len(argv) != 4:
        sys.exit(__doc__)
    root, libs, target = (os.path.abspath(a) for a in argv[1:])
    src_main = os.path.join(root, 'src', 'main')
    java_root = os.path.join(src_main, 'java')
    manifest_src = os.path.join(src_main, 'AndroidManifest.xml')
    app_res_src = os.path.join(src_main, 'res')
    app_assets_src = os.path.join(src_main, 'assets')
    aar_root = os.path.join(libs, 'aar')
    cache_root = os.path.join(target, 'res-libs')
    app_res = os.path.join(target, 'res-app')
    manifest = os.path.join(target, 'manifest', 'AndroidManifest.xml')
    assets = os.path.join(target, 'assets-merged')
    gen = os.path.join(target, 'generated-sources', 'r')
    rtxt_dir = os.path.join(target, 'r-txt')
    apk = os.path.join(target, 'resources.ap_')
    stamp = os.path.join(target, 'res-link.stamp')

    with open(os.path.abspath(__file__), 'rb') as f:
        script_hash = sha1(f.read())

    aars = []
    if os.path.isdir(aar_root):
        for name in sorted(os.listdir(aar_root)):
            d = os.path.join(aar_root, name)
            if os.path.isdir(d):
                aars.append((name, d))
    else:
        log('no %s: linking the app alone' % aar_root)

    # ---- everything the outputs depend on; equal -> nothing to do
    pinned_files = []
    for g in PINNED_R_GLOBS + (ATTR_IDS_FILE,):
        pinned_files += glob.glob(os.path.join(java_root, g), recursive=True)
    held = R_packages_held(java_root)       # R classes the sources hold
    used = R_packages_used(java_root)       # R classes the sources name
    lib_stats = []
    for name, d in aars:
        markers = sorted(f for f in os.listdir(d) if f.startswith('.'))
        lib_stats.append((name, markers, tree_stats(os.path.join(d, 'res')), tree_stats(os.path.join(d, 'assets')),
                          file_stat(os.path.join(d, 'R.txt')), file_stat(os.path.join(d, 'AndroidManifest.xml'))))
    inputs = sha1(script_hash, root, libs, target, AAPT, file_stat(AAPT), file_stat(FRAMEWORK),
                  file_stat(manifest_src), json.dumps(tree_stats(app_res_src)),
                  json.dumps(tree_stats(app_assets_src)), json.dumps(lib_stats),
                  json.dumps([file_stat(f) for f in sorted(pinned_files)]),
                  json.dumps(sorted(held)), json.dumps(sorted(used)))
    outputs = [apk, os.path.join(rtxt_dir, 'R.txt'), manifest]
    if os.path.isfile(stamp) and read(stamp).strip() == inputs and all(os.path.exists(o) for o in outputs):
        log('resources up to date')
        return
    rmtree(stamp)

    fw = framework_attrs()

    # ---- libraries: rewritten res (cached)
    os.makedirs(cache_root, exist_ok=True)
    metas = []
    rebuilt = 0
    for name, d in aars:
        if os.path.isdir(os.path.join(d, 'res')):
            meta, fresh = prepare_library(name, d, cache_root, fw, script_hash)
            rebuilt += fresh
            metas.append(meta)
    live = {m['name'] for m in metas}
    for f in os.listdir(cache_root):
        if f.split('.json')[0] not in live and not f.endswith('.tmp'):
            rmtree(os.path.join(cache_root, f))
    log('%d library res folders (%d rewritten now, %d from cache)' % (len(metas), rebuilt, len(metas) - rebuilt))
    for m in metas:
        if m['macro_leftover']:
            log('warning: %s still names @macro/ in %s' % (m['name'], ', '.join(m['macro_leftover'][:5])))

    # ---- app res: rewritten copy + renamed attrs + public.xml
    tmp_app = app_res + '.new'
    rmtree(tmp_app)
    rw = Rewriter(fw)
    if os.path.isdir(app_res_src):
        rw.rewrite_tree(app_res_src, tmp_app)
    else:
        os.makedirs(tmp_app)
    os.makedirs(os.path.join(tmp_app, 'values'), exist_ok=True)
    app_defs, app_attrs = scan_tree(tmp_app)
    defined = set(app_defs)
    attrs_defined = set(app_attrs)
    renamed = set(rw.renamed)
    for m in metas:
        defined.update(tuple(x) for x in m['defs'])
        attrs_defined.update(m['attrs_defined'])
        renamed.update(m['renamed'])
    extra_attrs = sorted(renamed - attrs_defined)
    with open(os.path.join(tmp_app, 'values', 'link_attrs.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- generated by build/res/link.py: local'
                ' stand-ins of android: attributes newer than API 29 -->\n<resources>\n%s</resources>\n'
                % ''.join('  <attr name="%s" format="reference|string|color|dimension|boolean|integer|float|fraction|enum|flags"/>\n'
                          % a for a in extra_attrs))
    for a in extra_attrs:
        defined.add(('attr', a))
    # by R field name (styles such as Theme.App are Theme_App in R files)
    defined = {(t, field_name(n)): n for t, n in sorted(defined)}
    pins, attr_ids = pinned_ids(java_root)
    attr_type = (pins_attr_type(pins))
    kept, skipped = write_public_xml(os.path.join(tmp_app, 'values', 'public.xml'), pins, defined, attr_type)
    # aapt only takes a public id for values-defined ids (not for @+id/ of layouts)
    with open(os.path.join(tmp_app, 'values', 'link_ids.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- generated by build/res/link.py: the pinned'
                ' ids, declared in values -->\n<resources>\n%s</resources>\n'
                % ''.join('  <item type="id" name="%s"/>\n' % defined[(t, n)] for (t, n) in sorted(pins)
                          if t == 'id' and (t, n) in defined))
    log('public.xml pins %d ids (%d names of the first commit not defined yet)' % (kept, skipped))
    rmtree(app_res)
    os.replace(tmp_app, app_res)

    # ---- manifest, assets
    prepare_manifest(manifest_src, manifest, fw)
    asset_dirs = [os.path.join(d, 'assets') for _, d in reversed(aars) if os.path.isdir(os.path.join(d, 'assets'))]
    if os.path.isdir(app_assets_src):
        asset_dirs.append(app_assets_src)
    tmp_assets = assets + '.new'
    rmtree(tmp_assets)
    os.makedirs(tmp_assets)
    for a in asset_dirs:     # later ones win: the app over the libraries
        for dirpath, _, files in os.walk(a):
            rel = os.path.relpath(dirpath, a)
            os.makedirs(os.path.join(tmp_assets, rel), exist_ok=True)
            for f in files:
                dp = os.path.join(tmp_assets, rel, f)
                if os.path.exists(dp):
                    os.remove(dp)
                try:
                    os.link(os.path.join(dirpath, f), dp)
                except OSError:
                    shutil.copyfile(os.path.join(dirpath, f), dp)
    rmtree(assets)
    os.replace(tmp_assets, assets)

    # ---- R packages
    lib_packages = {}
    for name, d in aars:
        pkg = aar_package(d)
        if pkg and os.path.isfile(os.path.join(d, 'R.txt')):
            lib_packages.setdefault(pkg, []).append(os.path.join(d, 'R.txt'))
    extra = sorted(p for p in used if p not in held and p not in lib_packages and p != APP_PACKAGE
                   and p != 'android' and not p.startswith('android.'))
    log('extra packages: %s' % ', '.join(extra))

    # ---- aapt
    tmp_gen = gen + '.new'
    aapt_gen = os.path.join(target, 'res-aapt-r')   # aapt's own R.java (not used: see below)
    for d in (tmp_gen, aapt_gen):
        rmtree(d)
        os.makedirs(d)
    os.makedirs(rtxt_dir, exist_ok=True)
    cmd = [AAPT, 'package', '-f', '-m', '--auto-add-overlay',
           '-M', manifest, '-I', FRAMEWORK, '-S', app_res]
    for m in metas:
        cmd += ['-S', m['res']]
    if os.listdir(assets):
        cmd += ['-A', assets]
    cmd += ['-J', aapt_gen, '-F', apk + '.new', '--output-text-symbols', rtxt_dir]
    log('aapt package (%d -S folders)' % (1 + len(metas)))
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, universal_newlines=True)
    noise = re.compile(r'^(W/ResourceType|nothing matches overlay file|\s*$)')
    msgs = [l for l in r.stdout.splitlines() if not noise.match(l)]
    if r.returncode != 0:
        print('\n'.join(msgs[:200]), file=sys.stderr)
        sys.exit('[res] aapt failed (exit %d)' % r.returncode)
    if msgs:
        log('aapt said %d lines, first ones:\n  %s' % (len(msgs), '\n  '.join(msgs[:10])))
    log('aapt done')
    if attr_type != 1:
        swap = remap.TypeSwap(1, attr_type)
        names = remap.remap_apk(apk + '.new', swap)
        if names.get(attr_type) != 'attr':
            sys.exit('[res] attr is not type 0x%02x after the exchange: %s' % (attr_type, names))
        rtxt = os.path.join(rtxt_dir, 'R.txt')
        with open(rtxt, encoding='utf-8') as f:
            text = f.read()
        with open(rtxt, 'w', encoding='utf-8') as f:
            f.write(remap.remap_text(text, swap))
        log('type ids 0x01 and 0x%02x exchanged (attr is 0x%02x)' % (attr_type, attr_type))
    os.replace(apk + '.new', apk)

    # ---- check the pins
    app_syms = parse_rtxt(os.path.join(rtxt_dir, 'R.txt'))
    app_ids = {(t, n): v for k, t, n, v in app_syms if k == 'int' and t != 'styleable'}
    bad = [(k, hex(v), hex(app_ids.get(k, 0))) for k, v in pins.items()
           if k in defined and app_ids.get(k) != v]
    if bad:
        sys.exit('[res] aapt did not keep %d pinned ids, e.g. %s' % (len(bad), bad[:10]))
    by_id = {v: k for k, v in app_ids.items()}
    pinned_values = {v for k, v in pins.items() if k in defined}
    for i, v in enumerate(attr_ids):
        if v not in pinned_values:
            holder = by_id.get(v)
            log('note: AttrIds[%d] = 0x%08x is not pinned (no name known); it now holds %s'
                % (i, v, '%s/%s' % holder if holder else 'nothing'))

    # ---- R classes of the app package and of the extra packages: every symbol of R.txt. Written
    # from R.txt rather than taken from aapt (-J, --extra-packages): same fields, without aapt's
    # javadoc (3.6 MB a copy instead of 0.6 MB).
    rmtree(aapt_gen)
    app_classes = {}
    for kind, typ, name, value in app_syms:
        app_classes.setdefault(typ, []).append((kind, name, value))
    for pkg in [APP_PACKAGE] + extra:
        path = os.path.join(tmp_gen, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w', encoding='utf-8') as f:
            f.write(java_class(pkg, app_classes))

    # ---- library R classes
    skip = held | set(extra) | {APP_PACKAGE}
    nlib, missing_total = 0, 0
    for pkg in sorted(lib_packages):
        if pkg in skip:
            continue
        syms = []
        for p in lib_packages[pkg]:
            syms += parse_rtxt(p)
        if not syms:
            continue
        classes, missing = library_r_classes(syms, app_ids, fw)
        missing_total += len(missing)
        if missing:
            log('%s: %d symbols of its R.txt not linked (id 0), e.g. %s' % (pkg, len(missing), ', '.join(missing[:5])))
        path = os.path.join(tmp_gen, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w', encoding='utf-8') as f:
            f.write(java_class(pkg, classes))
        nlib += 1
    log('R classes: app, %d extra packages, %d library packages' % (len(extra), nlib))

    # move into place, keeping unchanged files untouched (their mtimes matter to compilers)
    os.makedirs(gen, exist_ok=True)
    new_files = set()
    for dirpath, _, files in os.walk(tmp_gen):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), tmp_gen)
            new_files.add(rel)
            with open(os.path.join(dirpath, f), 'rb') as fh:
                write_if_changed(os.path.join(gen, rel), fh.read().decode('utf-8'))
    for dirpath, _, files in os.walk(gen, topdown=False):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), gen)
            if rel not in new_files:
                os.remove(os.path.join(dirpath, f))
        if dirpath != gen and not os.listdir(dirpath):
            os.rmdir(dirpath)
    rmtree(tmp_gen)

    with open(stamp, 'w') as f:
        f.write(inputs + '\n')
    log('done')


if __name__ == '__main__':
    main(sys.argv)
