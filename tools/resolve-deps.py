#!/usr/bin/env python3
"""Expands tools/deps.txt into a flat, version-pinned dependency list written into pom.xml
between the DEPENDENCIES markers (run it only when deps.txt changes; the pom is committed).

Google's POMs name AAR-only dependencies without a type and pin exact-version ranges, which
Maven's own resolution cannot handle; so this script walks the POMs itself (fetched through
Maven into ~/.m2), keeps the highest version of each artifact as Gradle does, and lists every
artifact with its packaging as type and all transitive dependencies excluded."""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
SKIP = {('org.robolectric', 'robolectric'), ('junit', 'junit')}


def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r'[.\-]', v)]


def pom_path(g, a, v):
    return os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.pom')


def fetch(coords):
    """Downloads the POMs (and their parents) of coords through Maven; returns the ones that failed."""
    coords = [c for c in coords if not os.path.exists(pom_path(*c))]
    failed = []
    while coords:
        deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                       '<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                       '</exclusion></exclusions></dependency>' for g, a, v in coords)
        with tempfile.TemporaryDirectory() as d:
            with open(os.path.join(d, 'pom.xml'), 'w') as f:
                f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                        '<groupId>x</groupId><artifactId>x</artifactId><version>1</version>'
                        f'<dependencies>{deps}</dependencies></project>')
            out = subprocess.run(['mvn', '-B', '-q', 'dependency:resolve'], cwd=d, text=True,
                                 stdout=subprocess.PIPE, stderr=subprocess.STDOUT).stdout
        missing = [c for c in coords if not os.path.exists(pom_path(*c))]
        if not missing:
            break
        bad = [c for c in missing if f'{c[0]}:{c[1]}' in out] or missing[:1]
        failed += bad
        coords = [c for c in missing if c not in bad]
    return failed


class Pom:
    def __init__(self, g, a, v):
        root = ET.parse(pom_path(g, a, v)).getroot()
        self.g, self.a, self.v = g, a, v
        self.packaging = self.text(root, 'packaging') or 'jar'
        self.props, self.managed = {}, {}
        parent = root.find(NS + 'parent')
        if parent is not None:
            pg, pa, pv = (self.text(parent, t) for t in ('groupId', 'artifactId', 'version'))
            if not os.path.exists(pom_path(pg, pa, pv)):
                fetch([(pg, pa, pv)])
            p = Pom(pg, pa, pv)
            self.props.update(p.props)
            self.managed.update(p.managed)
        self.props.update({'project.version': v, 'project.groupId': g, 'pom.version': v, 'version': v})
        props = root.find(NS + 'properties')
        for e in (props if props is not None else []):
            self.props[e.tag.replace(NS, '')] = (e.text or '').strip()
        for d in root.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
            self.managed[(self.sub(self.text(d, 'groupId')), self.sub(self.text(d, 'artifactId')))] = \
                self.sub(self.text(d, 'version'))
        self.deps = []
        for d in root.findall(f'{NS}dependencies/{NS}dependency'):
            scope = self.text(d, 'scope') or 'compile'
            if scope not in ('compile', 'runtime') or self.text(d, 'optional') == 'true':
                continue
            dg, da = self.sub(self.text(d, 'groupId')), self.sub(self.text(d, 'artifactId'))
            dv = self.sub(self.text(d, 'version')) or self.managed.get((dg, da))
            if dv:
                self.deps.append((dg, da, re.sub(r'^[\[(]([^,\])]*).*$', r'\1', dv)))

    @staticmethod
    def text(e, tag):
        t = e.find(NS + tag)
        return t.text.strip() if t is not None and t.text else None

    def sub(self, s):
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: self.props.get(m.group(1), m.group(0)), s) if s else s
        return s


def main():
    tops = []
    for line in open(os.path.join(ROOT, 'tools', 'deps.txt')):
        line = line.strip()
        if line and not line.startswith('#'):
            scope = 'test' if line.startswith('test:') else 'compile'
            g, a, v = line.removeprefix('test:').split(':')
            tops.append((g, a, v, scope))
    best, scope_of, poms, queue, seen = {}, {}, {}, [(g, a, v, s) for g, a, v, s in tops], set()
    while queue:
        fetch([(g, a, v) for g, a, v, _ in queue])
        nxt = []
        for g, a, v, s in queue:
            if (g, a, v, s) in seen or (g, a) in SKIP:
                continue
            seen.add((g, a, v, s))
            if not os.path.exists(pom_path(g, a, v)):
                print(f'not served: {g}:{a}:{v}', file=sys.stderr)
                continue
            if (g, a) not in best or vkey(v) > vkey(best[(g, a)]):
                best[(g, a)] = v
            if scope_of.get((g, a)) != 'compile':
                scope_of[(g, a)] = s
            p = poms[(g, a, v)] = Pom(g, a, v)
            nxt += [(dg, da, dv, s) for dg, da, dv in p.deps]
        queue = nxt
    fetch([(g, a, v) for (g, a), v in best.items()])
    lines = []
    for (g, a), v in sorted(best.items()):
        p = poms.get((g, a, v)) or Pom(g, a, v)
        if p.packaging == 'pom':
            continue
        typ = '<type>aar</type>' if p.packaging == 'aar' else ''
        sc = '<scope>test</scope>' if scope_of[(g, a)] == 'test' else ''
        lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{sc}'
                     '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    pom = open(os.path.join(ROOT, 'pom.xml')).read()
    start, end = '<!-- DEPENDENCIES START -->', '<!-- DEPENDENCIES END -->'
    pom = pom[:pom.index(start) + len(start)] + '\n' + '\n'.join(lines) + '\n    ' + pom[pom.index(end):]
    open(os.path.join(ROOT, 'pom.xml'), 'w').write(pom)
    print(f'{len(lines)} dependencies written')


if __name__ == '__main__':
    main()
